/*
 * Decides whether two Kotlin type markers are strictly equal by asking a TypeSystemContext for
 * every structural fact. The public entry rejects null arguments, then recursion alternates
 * between comparing whole types, which splits them into simple or flexible forms, and comparing
 * simple types, which matches their headers and then their arguments in order. No state is kept,
 * so the single INSTANCE can be shared.
 */
package torrirex;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import org.jetbrains.annotations.NotNull;

public final class TypeEqualityChecker {
    @NotNull
    public static final TypeEqualityChecker INSTANCE = new TypeEqualityChecker();

    private TypeEqualityChecker() {
    }

    /**
     * Returns false on any header mismatch in argument count, nullable mark, definitely-not-null
     * form or type constructor. Otherwise identicalArguments is a shortcut to true, and failing
     * that each argument pair is compared in order.
     */
    private final boolean strictEqualSimpleTypes(final TypeSystemContext $this$strictEqualSimpleTypes, final MarkerType a, final MarkerType b) {
        if (!($this$strictEqualSimpleTypes.argumentsCount(a) != $this$strictEqualSimpleTypes.argumentsCount(b) || $this$strictEqualSimpleTypes.isMarkedNullable(a) != $this$strictEqualSimpleTypes.isMarkedNullable(b) || $this$strictEqualSimpleTypes.asDefinitelyNotNullType(a) == null != ($this$strictEqualSimpleTypes.asDefinitelyNotNullType(b) == null) || !$this$strictEqualSimpleTypes.areEqualTypeConstructors($this$strictEqualSimpleTypes.typeConstructor(a), $this$strictEqualSimpleTypes.typeConstructor(b)))) {
            if ($this$strictEqualSimpleTypes.identicalArguments(a, b)) {
                return true;
            } else {
                int argumentsCount = $this$strictEqualSimpleTypes.argumentsCount(a);

                for (int i = 0; i < argumentsCount; ++i) {
                    TypeArgumentMarker arg1 = $this$strictEqualSimpleTypes.getArgument(a, i);
                    TypeArgumentMarker arg2 = $this$strictEqualSimpleTypes.getArgument(b, i);
                    // Star projections carry no variance or type, so two stars count as equal,
                    // while a star against a non-star ends the check.
                    if ($this$strictEqualSimpleTypes.isStarProjection(arg1) != $this$strictEqualSimpleTypes.isStarProjection(arg2)) {
                        return false;
                    }

                    if (!$this$strictEqualSimpleTypes.isStarProjection(arg1)) {
                        // For example, out String against in String fails here before any type is
                        // compared.
                        if ($this$strictEqualSimpleTypes.getVariance(arg1) != $this$strictEqualSimpleTypes.getVariance(arg2)) {
                            return false;
                        }

                        // Recursing through strictEqualTypesInternal lets nested arguments be
                        // simple or flexible too.
                        if (!this.strictEqualTypesInternal($this$strictEqualSimpleTypes, $this$strictEqualSimpleTypes.getType(arg1), $this$strictEqualSimpleTypes.getType(arg2))) {
                            return false;
                        }
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * The same reference is an immediate true, and two simple views go to strictEqualSimpleTypes.
     * Failing that, two flexible views must match on both bounds, and if either flexible view is
     * null the result is false.
     */
    private final boolean strictEqualTypesInternal(final TypeSystemContext $this$strictEqualTypesInternal, final KotlinTypeMarker a, final KotlinTypeMarker b) {
        if (a == b) {
            return true;
        } else {
            MarkerType simpleA = $this$strictEqualTypesInternal.asSimpleType(a);
            MarkerType simpleB = $this$strictEqualTypesInternal.asSimpleType(b);
            if (simpleA != null && simpleB != null) {
                return this.strictEqualSimpleTypes($this$strictEqualTypesInternal, simpleA, simpleB);
            } else {
                FlexibleTypeMarker flexibleA = $this$strictEqualTypesInternal.asFlexibleType(a);
                FlexibleTypeMarker flexibleB = $this$strictEqualTypesInternal.asFlexibleType(b);
                if (flexibleA != null && flexibleB != null) {
                    // This yields true only when both the lower bounds and the upper bounds are
                    // strictly equal.
                    return !this.strictEqualSimpleTypes($this$strictEqualTypesInternal, $this$strictEqualTypesInternal.lowerBound(flexibleA), $this$strictEqualTypesInternal.lowerBound(flexibleB)) || !this.strictEqualSimpleTypes($this$strictEqualTypesInternal, $this$strictEqualTypesInternal.upperBound(flexibleA), $this$strictEqualTypesInternal.upperBound(flexibleB)) ? false : true;
                } else {
                    return false;
                }
            }
        }
    }

    public final boolean strictEqualTypes(@NotNull final TypeSystemContext context, @NotNull final KotlinTypeMarker a, @NotNull final KotlinTypeMarker b) {
        // These checks throw on a null argument before any comparison starts.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        return this.strictEqualTypesInternal(context, a, b);
    }
}
