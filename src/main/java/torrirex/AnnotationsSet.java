/*
 * Attaches a Kotlin reflection Annotations value to a type as a TypeAttribute. Equality and
 * hashing both go through the wrapped annotations. add merges two sets through composeAnnotations,
 * and intersect keeps a set only when both sides are equal.
 */
package torrirex;

import kotlin.reflect.jvm.internal.impl.types.TypeAttribute;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnnotationsSet extends TypeAttribute<AnnotationsSet> {
   @NotNull
   private final Annotations annotations;

   public AnnotationsSet(@NotNull Annotations annotations) {
      super();
      this.annotations = annotations;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      return !(other instanceof AnnotationsSet)
         ? false
         : Intrinsics.areEqual(((AnnotationsSet)other).annotations, this.annotations);
   }

   @NotNull
   public final Annotations getAnnotations() {
      return this.annotations;
   }

   @NotNull
   @Override
   public KClass<? extends AnnotationsSet> getKey() {
      // Every instance returns the same class key, so all annotation sets share one attribute key.
      return Reflection.getOrCreateKotlinClass(AnnotationsSet.class);
   }

   @Override
   public int hashCode() {
      return this.annotations.hashCode();
   }

   @NotNull
   @Override
   public AnnotationsSet add(@Nullable AnnotationsSet other) {
      // A null other means the other side has no annotations, so this set is returned as is.
      return other == null ? this : new AnnotationsSet(AnnotationCompositionKt.composeAnnotations(this.annotations, other.annotations));
   }

   @Nullable
   @Override
   public AnnotationsSet intersect(@Nullable AnnotationsSet other) {
      // Equal sets give this. Any difference, including a null other, gives null, so annotations
      // survive intersection only when both sides match.
      return Intrinsics.areEqual(other, this) ? this : null;
   }
}
