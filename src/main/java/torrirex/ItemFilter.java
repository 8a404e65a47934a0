package torrirex;

public interface ItemFilter {
    /**
     * Decides for one node whether it passes this filter.
     */
    boolean accept(Node n);
}
