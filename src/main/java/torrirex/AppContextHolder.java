/*
 * Keeps one process-wide reference to the Application. Both getters return null until
 * setApplication runs, and getContext returns that same object typed as Context.
 */
package torrirex;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application that the SDK was started with.
 */
public final class AppContextHolder {
    private static Application application;

    private AppContextHolder() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
