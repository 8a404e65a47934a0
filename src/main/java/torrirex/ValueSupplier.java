package torrirex;

/**
 * Callers get a plain Object and must cast it themselves.
 */
public interface ValueSupplier {
    /**
     * Returns the supplied value.
     */
    public abstract Object get();
}
