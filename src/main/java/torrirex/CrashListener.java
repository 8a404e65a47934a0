/*
 * Callback that takes a tag and a message; it may throw any exception.
 */
package torrirex;

public interface CrashListener {
    void onCrash(String tag, String message) throws Exception;
}
