/*
 * Callback for native ad loads, tied to the home activity and a view; the ads SDK calls
 * onNativeAdLoaded with each loaded NativeAd.
 */
package welrario.all.language.translator.free;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

public final class HomeNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final HomeActivity activity;
    public final View view;

    public HomeNativeAdListener(HomeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {


    }
}
