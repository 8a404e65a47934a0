/*
 * Declares a final class whose only member is a private constructor, so no code outside it can
 * instantiate it.
 */
package torrirex;

public final class UtilityHolder2 {
    private UtilityHolder2() {
    }
}
