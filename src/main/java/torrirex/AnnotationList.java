package torrirex;

import java.util.Iterator;
import java.util.List;

public final class AnnotationList implements AnnotationContainer {
   @NonNull2
   private final List<AnnotationEntry> annotations;

   /**
    * The list is stored as given, not copied, so later changes by the caller show up here. The
    * cast only widens the element type.
    */
   public AnnotationList(@NonNull2 List<? extends AnnotationEntry> annotations) {
      this.annotations = (List<AnnotationEntry>)annotations;
   }

   @Override
   @Nullable2
   public AnnotationEntry findAnnotation(@NonNull2 QualifiedName name) {
      // Lookup logic lives in the DefaultImpls helper, so this class keeps no index of names.
      return AnnotationContainer.DefaultImpls.findAnnotation(this, name);
   }

   @Override
   public boolean hasAnnotation(@NonNull2 QualifiedName name) {
      return AnnotationContainer.DefaultImpls.hasAnnotation(this, name);
   }

   @Override
   public boolean isEmpty() {
      return this.annotations.isEmpty();
   }

   @Override
   @NonNull2
   public Iterator<AnnotationEntry> iterator() {
      // The iterator comes from the backing list, so remove behaves however that list allows.
      return this.annotations.iterator();
   }

   @Override
   @NonNull2
   public String toString() {
      return this.annotations.toString();
   }
}
