package torrirex;

import androidx.annotation.NonNull;

public interface PresentableItem extends ItemBase{
    /**
     * Marked NonNull: implementations must never return null here.
     */
    @NonNull
    public abstract String getPresentableString();

}
