/*
 * Singleton that reports whether the device has a network that is active, available and connected,
 * using the context stored by the latest getInstance call.
 */
package welrario.all.language.translator.free;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {

    static Context appContext;
    private static NetworkChecker instance = new NetworkChecker();
    ConnectivityManager connectivityManager;
    boolean connected = false;

    public static NetworkChecker getInstance(Context appContext) {
        // Keeps the application context rather than the caller's, so the static field does not
        // hold an Activity alive; getInstance must run before isNetworkAvailable.
        NetworkChecker.appContext = appContext.getApplicationContext();
        return instance;
    }


    public boolean isNetworkAvailable() {
        try {
            connectivityManager = (ConnectivityManager) appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();
            connected = networkInfo != null && networkInfo.isAvailable()
                    && networkInfo.isConnected();
            return connected;


        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        // Any exception, including one from a null context, returns the result of the last
        // successful check, or false if there was none.
        return connected;
    }
}
