/*
 * Declares an empty final class with no members that cannot be extended.
 */
package torrirex;

public final class EmptyBase {
}
