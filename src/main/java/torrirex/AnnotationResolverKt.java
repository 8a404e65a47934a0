/*
 * Wraps a Java element's annotations for Kotlin reflection's lazy Java resolver.
 * resolveAnnotations rejects a null context or owner through Intrinsics checks. It then wraps both
 * in a new LazyJavaAnnotations with its boolean flag false, so each call returns a fresh wrapper.
 */
package torrirex;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;
import org.jetbrains.annotations.NotNull;

public final class AnnotationResolverKt {
    @NotNull
    public static final Annotations resolveAnnotations(@NotNull LazyJavaResolverContext javaResolverContext, @NotNull JavaAnnotationOwner annotationsOwner) {
        Intrinsics.checkNotNullParameter(javaResolverContext, "<this>");
        Intrinsics.checkNotNullParameter(annotationsOwner, "annotationsOwner");
        return new LazyJavaAnnotations(javaResolverContext, annotationsOwner, false);
    }
}
