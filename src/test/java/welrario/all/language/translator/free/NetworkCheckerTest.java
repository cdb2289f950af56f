/*
 * Checks that NetworkChecker reports a network only while the connectivity service has a connected
 * active network.
 */
package welrario.all.language.translator.free;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckerTest {

    @Test
    public void availableOnlyWithAConnectedActiveNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set as the active one, so the check should report true.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkChecker.getInstance(app).isNetworkAvailable());

        // With no active network the same check must report false, which shows the state is read
        // at call time.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(NetworkChecker.getInstance(app).isNetworkAvailable());
    }
}
