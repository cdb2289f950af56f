/*
 * Callback for native ad loads, tied to the favorites activity and a view; the ads SDK calls
 * onNativeAdLoaded with each loaded NativeAd.
 */
package welrario.all.language.translator.free;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

public final class FavoriteNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final Favoritectivity activity;
    public final View view;

    public FavoriteNativeAdListener(Favoritectivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {


    }
}
