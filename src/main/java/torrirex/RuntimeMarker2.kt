package torrirex

/**
 * Adds no members of its own beyond RuntimeMarker.
 */
internal interface RuntimeMarker2 : RuntimeMarker
