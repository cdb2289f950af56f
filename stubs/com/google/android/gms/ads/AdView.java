/* Stand-in for the Google Mobile Ads SDK, which no package registry serves: only the members that
 * this app calls. See README.md. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * A banner: a plain empty view that takes no room, since no ad is ever fetched. A load is logged
 * under the tag "Ads".
 */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        Log.d("Ads", "load " + adUnitId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * Empty here; the SDK's pauses the banner's refresh.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
