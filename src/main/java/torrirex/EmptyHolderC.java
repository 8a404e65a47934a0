/*
 * Declares an empty final class without any members or behavior.
 */
package torrirex;

public final class EmptyHolderC {}
