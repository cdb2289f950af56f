/*
 * Callback for native ad loads, tied to one history dialog holder and a view; the ads SDK calls
 * onNativeAdLoaded with each loaded NativeAd.
 */
package welrario.all.language.translator.free;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

public final class HistoryHolderAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final HistoryActivity.HistoryAdapter.HistoryDialogHolder owner;
    public final View view;

    public HistoryHolderAdListener(HistoryActivity.HistoryAdapter.HistoryDialogHolder owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {


    }
}
