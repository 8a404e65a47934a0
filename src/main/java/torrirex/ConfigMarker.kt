package torrirex

/**
 * This class has no members and exists only to carry the ConfigAnnotation annotation.
 */
@ConfigAnnotation
class ConfigMarker
