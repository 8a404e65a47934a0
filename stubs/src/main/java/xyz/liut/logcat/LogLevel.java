/*
 * Stand-in for the logcat library xyz.liut.logcat (liut's "logcat", not served by any registry).
 * The app only uses its LogLevel enum; the loggers themselves live in the app. Each level carries
 * the matching android.util.Log priority, and println writes a line to the real Android log
 * (logcat under a device, the Robolectric log under tests). NO is the "log nothing" level.
 */
package xyz.liut.logcat;

import android.util.Log;

public enum LogLevel {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT),
    /** Logs nothing. */
    NO(Integer.MAX_VALUE);

    /** The android.util.Log priority of this level (Integer.MAX_VALUE for NO). */
    public final int priority;

    LogLevel(int priority) {
        this.priority = priority;
    }

    /**
     * Writes msg to android.util.Log at this level; NO writes nothing and returns 0. A null tag
     * becomes "logcat", a null msg "null".
     */
    public int println(String tag, String msg) {
        if (this == NO) {
            return 0;
        }
        return Log.println(priority, tag == null ? "logcat" : tag, String.valueOf(msg));
    }
}
