package welrario.all.language.translator.free;

import android.app.Application;

/**
 * The application class: sets up the app-open ad, shown each time the app returns to the
 * foreground.
 */
public class MyApplication extends Application {
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once per process, before any activity; the tests read the manager from this
        // field.
        appOpenManager = new AppOpenManager(this);
    }
}
