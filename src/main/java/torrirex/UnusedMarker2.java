/*
 * Declares an empty final class with no members or state.
 */
package torrirex;

public final class UnusedMarker2 {
}
