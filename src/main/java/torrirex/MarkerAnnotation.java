package torrirex;

/** A marker carried by AnnotatedMarker; it has no members. */
public @interface MarkerAnnotation {
}
