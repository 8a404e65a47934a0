package torrirex;

import org.jetbrains.annotations.NotNull;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

/**
 * Implementations take one KotlinTypeMarker and return a KotlinTypeMarker in its place.
 */
public abstract class TypePreparer {
    @NotNull
    public abstract KotlinTypeMarker prepareType(@NotNull KotlinTypeMarker obj);
}
