/* Stand-in for the Google Mobile Ads SDK, which no package registry serves: only the members that
 * this app calls. See README.md. */
package com.google.android.gms.ads;

import android.content.Context;

/** A banner's size in dp. */
public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner as wide as asked and of the standard banner height, 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Fixed at 50 here; the SDK picks the height from the screen.
        return new AdSize(width, 50);
    }
}
