package torrirex;

import android.util.Log;

/**
 * Debug log of the document SDK.
 */
public class DebugLog {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
