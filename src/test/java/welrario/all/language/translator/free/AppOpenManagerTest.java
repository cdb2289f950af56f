package welrario.all.language.translator.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * ProcessLifecycleOwner lives as long as the test sandbox, so the whole cycle is one test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    @Test
    public void firstForegroundLoadsNextShowsThenReloads() {
        AppOpenManager manager = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        // Must run before any activity starts, or ProcessLifecycleOwner sends no foreground
        // events.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        // Runs the posted lifecycle work so the first load finishes before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("loaded on the first foreground", manager.isAdAvailable());

        // Stopping the only activity sends the app to the background, so the next start counts as
        // a return to the foreground.
        first.pause().stop();
        // ProcessLifecycleOwner reports the app stopped 700 ms after its last activity stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeActivity second = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The ads stand-in logs each load and show; earlier tests' managers may log too.
        List<String> ads = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            ads.add(item.msg);
        }
        // Matched on the exact activity text, so entries from other managers or activities cannot
        // satisfy it.
        int shown = ads.indexOf("show app-open-unit on " + second);
        assertTrue("shown on the activity in front", shown >= 0);
        // The entry right after the show must be a load, because the manager reloads once the ad
        // is dismissed.
        assertEquals("dismissed, and the next one loaded", "load app-open-unit", ads.get(shown + 1));
        assertTrue(manager.isAdAvailable());
    }
}
