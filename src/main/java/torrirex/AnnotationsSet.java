package torrirex;

public final class AnnotationsSet extends TypeAttribute<AnnotationsSet> {
   @NonNull2
   private final Annotations annotations;

   public AnnotationsSet(@NonNull2 Annotations annotations) {
      super();
      this.annotations = annotations;
   }

   @Override
   public boolean equals(@Nullable2 Object other) {
      return !(other instanceof AnnotationsSet)
         ? false
         : KotlinIntrinsics.areEqual(((AnnotationsSet)other).annotations, this.annotations);
   }

   @NonNull2
   public final Annotations getAnnotations() {
      return this.annotations;
   }

   @NonNull2
   @Override
   public KotlinClass<? extends AnnotationsSet> getKey() {
      return Reflection.getOrCreateKotlinClass(AnnotationsSet.class);
   }

   @Override
   public int hashCode() {
      // Uses only annotations, matching what equals compares.
      return this.annotations.hashCode();
   }

   @NonNull2
   @Override
   public AnnotationsSet add(@Nullable2 AnnotationsSet other) {
      // A null other returns this unchanged. Otherwise a new set is built from both, with this
      // set's annotations as the first argument.
      return other == null ? this : new AnnotationsSet(AnnotationCompositionKt.composeAnnotations(this.annotations, other.annotations));
   }

   @Nullable2
   @Override
   public AnnotationsSet intersect(@Nullable2 AnnotationsSet other) {
      // All or nothing: an equal set yields this, while null or any difference yields null.
      return KotlinIntrinsics.areEqual(other, this) ? this : null;
   }
}
