/*
 * Adapts a Java list of annotation descriptors to the Kotlin reflection Annotations interface.
 * Emptiness, iteration and text come straight from the held list. Name lookups go to the
 * interface's default implementations with this object as the receiver, so they run over this
 * instance.
 */
package torrirex;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import java.util.Iterator;
import java.util.List;

public final class AnnotationList implements Annotations {
   @NotNull
   private final List<AnnotationDescriptor> annotations;

   /**
    * Stores the caller's list without copying, so later changes to that list show through here;
    * the cast only widens the wildcard element type.
    */
   public AnnotationList(@NotNull List<? extends AnnotationDescriptor> annotations) {
      this.annotations = (List<AnnotationDescriptor>)annotations;
   }

   @Override
   @Nullable
   public AnnotationDescriptor findAnnotation(@NotNull FqName name) {
      return Annotations.DefaultImpls.findAnnotation(this, name);
   }

   @Override
   public boolean hasAnnotation(@NotNull FqName name) {
      return Annotations.DefaultImpls.hasAnnotation(this, name);
   }

   @Override
   public boolean isEmpty() {
      return this.annotations.isEmpty();
   }

   @Override
   @NotNull
   public Iterator<AnnotationDescriptor> iterator() {
      return this.annotations.iterator();
   }

   @Override
   @NotNull
   public String toString() {
      return this.annotations.toString();
   }
}
