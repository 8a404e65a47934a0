package torrirex;

/**
 * Subtype of Callback2 that declares no members of its own.
 */
public interface TypedCallback<T> extends Callback2<T> {
}
