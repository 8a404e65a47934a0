/*
 * Thin wrappers over android.util.Log at the debug, warn and error levels; the one-argument debug
 * uses the fixed tag.
 */
package torrirex;

import android.util.Log;

/**
 * Debug log of the sign-on SDK's callbacks (com.zentafen.kzt), written to android.util.Log.
 */
public final class LogUtil {
    private static final String TAG = "KztSdk";

    private LogUtil() {
    }

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable error) {
        // The throwable's text becomes the message, and passing it again adds its stack trace.
        Log.e(tag, String.valueOf(error), error);
    }
}
