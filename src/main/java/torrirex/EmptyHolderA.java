/*
 * Declares an empty final class with no members or behavior.
 */
package torrirex;

public final class EmptyHolderA {}
