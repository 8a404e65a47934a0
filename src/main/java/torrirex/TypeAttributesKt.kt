/*
 * Extensions on l values that replace their annotations attribute, or build a value from an
 * Annotations object through d.toAttributes.
 */
package torrirex

import kotlin.reflect.jvm.internal.impl.types.annotations
import kotlin.reflect.jvm.internal.impl.types.annotationsAttribute
import kotlin.reflect.jvm.internal.impl.types.d
import kotlin.reflect.jvm.internal.impl.types.l

/**
 * Replaces the annotations attribute with [newAnnotations],
 * dropping it when [newAnnotations] is empty.
 */
fun l.replaceAnnotations(
    newAnnotations: Annotations
): l {
    // Returns the receiver unchanged when it already holds the very same Annotations instance.
    if (annotations === newAnnotations) return this
    // Removes any existing annotations attribute first, so the new annotations replace the old
    // ones rather than join them.
    val newWithoutAnnotations = annotationsAttribute?.let { remove(it) } ?: this
    return if (newAnnotations.iterator().hasNext() || !newAnnotations.isEmpty()) {
        newWithoutAnnotations + AnnotationsSet(newAnnotations)
    } else {
        newWithoutAnnotations
    }
}

internal fun Annotations.toDefaultAttributes(): l =
    d.toAttributes(this)
