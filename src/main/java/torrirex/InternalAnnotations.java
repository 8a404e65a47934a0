package torrirex;

import java.util.Set;

/**
 * Provides access to internal annotations object with information about internal annotations
 */
public final class InternalAnnotations {
    @NotNull
    public static final InternalAnnotations INSTANCE = new InternalAnnotations();

    /**
     * Fully qualified names of the Kotlin internal annotations NoInfer and Exact, built once and
     * shared by every caller.
     */
    @NotNull
    private static final Set<QualifiedName> internalAnnotationsForResolve = SetFactory.setOf(new QualifiedName[]{
            new QualifiedName("kotlin.internal.NoInfer"),
            new QualifiedName("kotlin.internal.Exact")
    });

    /**
     * A private constructor keeps INSTANCE as the only instance.
     */
    private InternalAnnotations() {
    }

    @NotNull
    public final Set<QualifiedName> getInternalAnnotationsForResolve() {
        return internalAnnotationsForResolve;
    }
}
