package torrirex;

import javax.inject.Provider;

/**
 * Subtype of Provider that declares no members of its own.
 */
public interface TypedCallback<T> extends Provider<T> {
}
