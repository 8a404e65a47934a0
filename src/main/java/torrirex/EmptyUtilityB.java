/*
 * An empty final class with no members; it cannot be extended.
 */
package torrirex;

public final class EmptyUtilityB {
}
