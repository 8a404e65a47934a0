/*
 * Declares a final class that has no fields, methods or subclasses.
 */
package torrirex;

public final class EmptyHolderB2 {
}
