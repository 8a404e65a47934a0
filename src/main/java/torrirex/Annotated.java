package torrirex;

/** Supertype of ExtensionMarker2; callers call no member of it. */
public interface Annotated {
}
