/*
 * Declares a final class with no members, so it holds no state.
 */
package torrirex;

public final class EmptyHolder5 {
}
