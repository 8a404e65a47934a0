/*
 * Static wrappers over Android's Log at debug, info and error levels; String.valueOf turns a null
 * message into the text "null".
 */
package torrirex;

import android.util.Log;

/**
 * Error-level log of the CA login screens.
 */
public class LogUtils {

    public static void d(String tag, String message) { Log.d(tag, String.valueOf(message)); }

    public static void i(String tag, String message) { Log.i(tag, String.valueOf(message)); }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
