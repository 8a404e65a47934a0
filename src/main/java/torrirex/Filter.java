package torrirex;

/**
 * Single-method interface, so a lambda or method reference can implement it.
 */
public interface Filter {
    /**
     * Decide whether an item is acceptable
     *
     * @param item an item
     * @return true if item is acceptable; false otherwise
     */
    public boolean accept(Item item);
}
