package torrirex;

/**
 * Final and declares no members, so it carries no state.
 */
public final class EmptyMarker {
}
