/*
 * Internal class with no members, carrying only the HolderMarker annotation.
 */
package torrirex

@HolderMarker
internal class EmptyHolder7
