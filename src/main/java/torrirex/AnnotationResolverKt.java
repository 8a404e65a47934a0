package torrirex;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations;

public final class AnnotationResolverKt {
    @r17
    public static final ih resolveAnnotations(@r17 JavaResolverContext javaResolverContext, @r17 AnnotationsOwner annotationsOwner) {
        vs4.checkNotNullParameter(javaResolverContext, "<this>");
        vs4.checkNotNullParameter(annotationsOwner, "annotationsOwner");
        return new LazyJavaAnnotations(javaResolverContext, annotationsOwner, false, 4, null);
    }
}
