package torrirex;

import android.app.Application;

/** The running Application, set by BaseApplication when it is created. */
public final class AppContext {

    public static Application app;

    private AppContext() {
    }

    public static Application getApp() {
        return app;
    }
}
