/*
 * Declares an empty final class with no fields or methods.
 */
package torrirex;

public final class EmptyHolderE {

}
