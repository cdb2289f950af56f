/*
 * Checks that the package's launch intent starts HomeActivity, that the screen requests exactly
 * one native ad, and that its two buttons start the history and the favorites screens.
 */
package welrario.all.language.translator.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherOpensHistoryAndFavorites() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // One load only: creating the home screen requests a single native ad.
        assertEquals(Arrays.asList("load native-unit"), FavoritectivityTest.adsLog("native-unit"));

        home.findViewById(R.id.btnHistory).performClick();
        // getNextStartedActivity takes the started intents in order, so each check sees the start
        // made by the click just before it.
        assertEquals(HistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btnFavorites).performClick();
        assertEquals(Favoritectivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
