package torrirex;

/**
 * Interface to provide {@link #sort(DescriptionSorter)} method.
 */
public interface Sorter
{

    /**
     * Nothing is returned, so any outcome must come through side effects.
     */
    void sort(DescriptionSorter descriptionSorter);
    
}
