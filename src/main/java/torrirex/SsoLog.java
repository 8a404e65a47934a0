package torrirex;

import android.app.Application;
import android.util.Log;

/**
 * The SDK's own log: android.util.Log, with the log folder kept for whoever writes log files.
 */
public final class SsoLog {
    private static String logPath;
    private static Application application;

    private SsoLog() {
    }

    public static void setLogPath(String path) {
        logPath = path;
    }

    public static String getLogPath() {
        return logPath;
    }

    public static void init(Application app) {
        application = app;
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }
}
