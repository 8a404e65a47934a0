package torrirex;

public interface PresentableItem extends ItemBase{
    /**
     * Marked NonNull2: implementations must never return null here.
     */
    @NonNull2
    public abstract String getPresentableString();

}
