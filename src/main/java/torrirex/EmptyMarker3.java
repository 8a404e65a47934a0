/*
 * Declares an empty final class that holds no state or behavior.
 */
package torrirex;

public final class EmptyMarker3 {
}
