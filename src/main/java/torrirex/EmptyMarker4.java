/*
 * Declares an empty final class that has no members and cannot be subclassed.
 */
package torrirex;

public final class EmptyMarker4 {
}
