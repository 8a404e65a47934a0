package torrirex

/**
 * This class has no members and exists only to carry the hs5 annotation.
 */
@hs5
class ConfigMarker
