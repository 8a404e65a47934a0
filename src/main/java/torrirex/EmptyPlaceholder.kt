/*
 * Declares an internal class with no members, fields or behavior.
 */
package torrirex

internal class EmptyPlaceholder
