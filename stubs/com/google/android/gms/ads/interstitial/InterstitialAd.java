/* Stand-in for the Google Mobile Ads SDK, which no package registry serves: only the members that
 * this app calls. See README.md. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * An interstitial ad. A load is answered with a blank ad on the main thread, as the SDK answers
 * asynchronously; show() puts nothing on screen. Both are logged under the tag "Ads".
 */
public class InterstitialAd {
    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        Log.d("Ads", "load " + adUnitId);
        // Never fails here; the SDK calls onAdFailedToLoad when no ad fills.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)));
    }

    public void show(Activity activity) {
        Log.d("Ads", "show " + adUnitId + " on " + activity);
    }
}
