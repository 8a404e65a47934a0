/*
 * Holds no members; the private constructor prevents creating instances.
 */
package torrirex;

public final class ConstantsHolder {
    private ConstantsHolder() {
    }
}
