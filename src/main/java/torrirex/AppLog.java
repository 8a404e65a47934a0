package torrirex;

import android.util.Log;

/** The SDK's debug log line (logcat). */
public final class AppLog {
    private AppLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
