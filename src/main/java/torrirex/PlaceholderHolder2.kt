/*
 * Declares an empty class with no members or behaviour.
 */
package torrirex

class PlaceholderHolder2
