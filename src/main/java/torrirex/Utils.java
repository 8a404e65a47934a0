/*
 * Holds no members, and the private constructor blocks instantiation from outside.
 */
package torrirex;

public final class Utils {
    private Utils() {
    }
}
