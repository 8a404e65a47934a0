/*
 * init has an empty body, so calling it does nothing.
 */
package torrirex;

public final class ThreadUtil {
    public static void init() {
    }
}
