/*
 * Declares an empty class with no members, state or behavior.
 */
package torrirex

class EmptyHolder14
