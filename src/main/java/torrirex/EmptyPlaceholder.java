/*
 * Declares a final, empty class with no fields or methods.
 */
package torrirex;

public final class EmptyPlaceholder {}
