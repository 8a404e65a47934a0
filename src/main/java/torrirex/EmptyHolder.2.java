package torrirex;

/**
 * Final class that declares no members and cannot be subclassed.
 */
public final class EmptyHolder {
}
