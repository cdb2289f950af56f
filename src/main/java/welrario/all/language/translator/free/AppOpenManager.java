/*
 * Loads and shows a full-screen app-open ad when the app's process comes to the foreground. The
 * constructor registers the same instance for per-activity callbacks and with the process
 * lifecycle. The activity callbacks track the activity the ad is shown over, and the process
 * ON_START event triggers showAdIfAvailable. A single cached ad is kept together with its load
 * time. After the ad is dismissed or fails to show, the cache is cleared and a new load starts,
 * and a show request with no usable ad starts a load instead.
 */
package welrario.all.language.translator.free;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private AppOpenAd appOpenAd = null;
    /**
     * Static, so it is shared by every instance. It is set when the ad appears on screen and
     * cleared when it is dismissed, which blocks a second show while one is visible.
     */
    private static boolean isShowingAd = false;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MyApplication application;
    private Activity currentActivity;
    /**
     * Wall-clock milliseconds of the last successful load, and 0 until one succeeds.
     */
    private long loadTime = 0;

    public AppOpenManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * The value 14,400,000 ms is four hours. An ad loaded at time t is fresh at t+3h but not at
     * t+4h, because the comparison is strictly less-than.
     */
    private boolean isAdFresh() {
        return (new Date()).getTime() - this.loadTime < 14400000;
    }

    /**
     * A failed load leaves appOpenAd unchanged, so the next show attempt simply calls this again.
     */
    public void loadAd() {
        if (!this.isAdAvailable()) {
            this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    AppOpenManager.this.appOpenAd = ad;
                    AppOpenManager.this.loadTime = (new Date()).getTime();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                }
            };
            // The ad unit id comes from a string resource, and the result arrives later through
            // loadCallback, not as a return value.
            AppOpenAd.load(this.application, this.application.getString(R.string.admob_appopen), this.createAdRequest(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
        }

    }

    public boolean isAdAvailable() {
        return this.appOpenAd != null && this.isAdFresh();
    }

    public void showAdIfAvailable() {
        // When no ad is ready, the else branch only starts a load. On the first foregrounding
        // nothing is shown, and the ad can appear on a later one.
        if (!isShowingAd && this.isAdAvailable()) {
            FullScreenContentCallback fullCallback = new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    // An app-open ad is shown once, so the cached one is dropped and the next one
                    // is preloaded.
                    AppOpenManager.this.appOpenAd = null;
                    isShowingAd = false;
                    AppOpenManager.this.loadAd();
                }

                // Drops the ad that failed to show and loads a fresh one.
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    AppOpenManager.this.appOpenAd = null;
                    AppOpenManager.this.loadAd();
                }

                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            };
            this.appOpenAd.setFullScreenContentCallback(fullCallback);
            // The ad is shown over the activity last reported as started or resumed.
            this.appOpenAd.show(this.currentActivity);
        } else {
            this.loadAd();
        }

    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityDestroyed(Activity activity) {
        // Dropping the reference keeps a destroyed activity from being held here.
        this.currentActivity = null;
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    public void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Errors from showing are printed and swallowed, so lifecycle dispatch continues.
        try {
            this.showAdIfAvailable();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
