/*
 * Read-only accessor for a single value of type T.
 */
package torrirex;

public interface ValueHolder<T> {
    T getValue();
}
