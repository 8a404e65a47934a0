/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * KFileLogger: the enterprise build's trace log (to a file in WPS); here it writes to
 * android.util.Log.
 */
package cn.wps.moffice.util.entlog;

import android.content.Intent;

import java.util.Arrays;

public final class KFileLogger {

    private static final String TAG = "KFileLogger";

    private KFileLogger() {
    }

    public static void main(String msg) {
        android.util.Log.i(TAG, String.valueOf(msg));
    }

    public static void intent(String where, Intent intent) {
        android.util.Log.i(TAG, where + " " + intent);
    }

    public static void logInput(Object caller, String method, Object[] args) {
        android.util.Log.i(TAG, name(caller) + "." + method + " <- " + Arrays.toString(args));
    }

    public static void logReturn(Object caller, String method, Object result) {
        android.util.Log.i(TAG, name(caller) + "." + method + " -> " + result);
    }

    private static String name(Object caller) {
        return caller == null ? "null" : caller.getClass().getSimpleName();
    }
}
