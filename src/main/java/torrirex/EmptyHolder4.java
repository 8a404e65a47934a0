/*
 * Declares a final class with no members, so instances carry no state.
 */
package torrirex;

public final class EmptyHolder4 {
}
