/*
 * Declares an empty final class holding no fields or methods.
 */
package torrirex;

public final class EmptyHolderB {}
