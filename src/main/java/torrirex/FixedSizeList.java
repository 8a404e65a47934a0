package torrirex;

/**
 * A list of fixed size whose slots are read and written by index (SingleItemList holds one).
 */
public abstract class FixedSizeList<T> implements Iterable<T> {
    /** marker: unused, as the caller passes it (null). */
    protected FixedSizeList(Object marker) {
    }

    public abstract int getSize();

    public abstract T get(int index);

    public abstract void set(int index, T value);
}
