/*
 * Stateless singleton whose isSubtypeOfAny gets its answer from hasNotNullSupertype.
 */
package torrirex;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;

public final class SubtypeChecker {

    @NotNull
    public static final SubtypeChecker INSTANCE = new SubtypeChecker();

    private SubtypeChecker() {}

    public final boolean isSubtypeOfAny(@NotNull AbstractSimpleType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Flexible types are tested through their lower bound, with a fresh checker state for each
        // call.
        return kotlin.reflect.jvm.internal.impl.types.a.INSTANCE.hasNotNullSupertype(
                TypeCheckerStateFactory.INSTANCE.newTypeCheckerState(
                        false, true),
                        FlexibleTypes.lowerIfFlexible(type),
                TypeCheckerState.b.b_2.INSTANCE);
    }
}
