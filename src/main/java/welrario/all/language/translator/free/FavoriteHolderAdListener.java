/*
 * Callback for native ad loads, tied to one favorites dialog holder and a view; the ads SDK calls
 * onNativeAdLoaded with each loaded NativeAd.
 */
package welrario.all.language.translator.free;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

public final class FavoriteHolderAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final Favoritectivity.FavoriteAdapter.FavoriteDialogHolder owner;
    public final View view;

    public FavoriteHolderAdListener(Favoritectivity.FavoriteAdapter.FavoriteDialogHolder owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {


    }
}
