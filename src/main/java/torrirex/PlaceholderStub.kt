/*
 * Declares an empty class with no members or behavior.
 */
package torrirex

class PlaceholderStub
