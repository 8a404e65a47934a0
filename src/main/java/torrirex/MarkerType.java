package torrirex;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

/**
 * Subtype of KotlinTypeMarker that adds no members of its own.
 */
public interface MarkerType extends KotlinTypeMarker {
}
