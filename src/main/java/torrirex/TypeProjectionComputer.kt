/*
 * Builds the type projection for a type parameter as an out-projection of its erased upper bound;
 * the class and method are open, so subclasses can override the result.
 */
package torrirex

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.Variance

open class TypeProjectionComputer {
  /**
   * Computes the projection of a type parameter as an out-projection of its erased upper bound.
   */
  open fun computeProjection(
    parameter: TypeParameterDescriptor,
    typeAttr: ErasureTypeAttributes,
    typeParameterUpperBoundEraser: TypeParameterUpperBoundEraser,
    erasedUpperBound: KotlinType = typeParameterUpperBoundEraser.getErasedUpperBound(
      parameter,
      typeAttr
    )
  ): TypeProjection {
    // The eraser is consulted only when erasedUpperBound is omitted, because Kotlin evaluates a
    // default argument only for calls that leave it out.
    return TypeProjectionImpl(Variance.OUT_VARIANCE, erasedUpperBound)
  }
}
