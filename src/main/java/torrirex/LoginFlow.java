package torrirex;

import android.util.Log;

/**
 * The document SDK's operation log: one line per step, under the caller's id and step tag.
 */
public class LoginFlow {

    public static void printLog(String id, String tag, String message) {
        Log.i(id, tag + ": " + message);
    }
}
