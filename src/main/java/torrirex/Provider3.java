package torrirex;

/**
 * Supplies a value of type T through get().
 */
public interface Provider3<T>
{
    T get();
}
