package cn.jalroren.axchat.model;

/**
 * A stack kept as a linked chain: each holder keeps one item and the holder before it. The @-member
 * screens push the input box they were opened for and pop it when they close.
 */
public class ParentLinkedHolder<T> {
    public final T item;
    private ParentLinkedHolder<T> parent;

    public ParentLinkedHolder(T item) {
        this.item = item;
    }

    /** Puts this holder on top of parent and returns it. */
    public ParentLinkedHolder<T> addParent(ParentLinkedHolder<T> parent) {
        this.parent = parent;
        return this;
    }

    /** Drops this holder and returns the one below it (null at the bottom). */
    public ParentLinkedHolder<T> putParent() {
        return parent;
    }
}
