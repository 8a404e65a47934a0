/*
 * Exposes one shared instance that holds a fixed set of two annotation names,
 * kotlin.internal.NoInfer and kotlin.internal.Exact. The getter returns that same set object on
 * every call.
 */
package torrirex;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.collections.SetsKt;
import org.jetbrains.annotations.NotNull;
import java.util.Set;

/**
 * Provides access to internal annotations object with information about internal annotations
 */
public final class InternalAnnotations {
    @NotNull
    public static final InternalAnnotations INSTANCE = new InternalAnnotations();

    @NotNull
    private static final Set<FqName> internalAnnotationsForResolve = SetsKt.setOf(new FqName[]{
            new FqName("kotlin.internal.NoInfer"),
            new FqName("kotlin.internal.Exact")
    });

    /**
     * Private, so INSTANCE is the only instance.
     */
    private InternalAnnotations() {
    }

    @NotNull
    public final Set<FqName> getInternalAnnotationsForResolve() {
        return internalAnnotationsForResolve;
    }
}
