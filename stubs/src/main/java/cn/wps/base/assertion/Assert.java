/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * Assert: the engine's checks.
 */
package cn.wps.base.assertion;

public final class Assert {

    private Assert() {
    }

    /** Throws AssertionError with message when object is null. */
    public static void assertNotNull(String message, Object object) {
        if (object == null) {
            throw new AssertionError(message);
        }
    }
}
