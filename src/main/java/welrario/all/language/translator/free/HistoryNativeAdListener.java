/*
 * Callback for native ad loads, tied to the history activity and a view; the ads SDK calls
 * onNativeAdLoaded with each loaded NativeAd.
 */
package welrario.all.language.translator.free;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

public final class HistoryNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final HistoryActivity activity;
    public final View view;

    public HistoryNativeAdListener(HistoryActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {


    }
}
