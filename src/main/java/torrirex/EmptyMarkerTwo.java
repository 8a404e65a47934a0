/*
 * Declares a final class with no declared fields or methods.
 */
package torrirex;

public final class EmptyMarkerTwo {

}
