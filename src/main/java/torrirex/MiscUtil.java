/*
 * Declares an empty final class that cannot be subclassed.
 */
package torrirex;

public final class MiscUtil {
}
