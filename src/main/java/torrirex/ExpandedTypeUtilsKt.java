/*
 * Computes the type that an inline class type expands to by recursively unwrapping underlying
 * types and type-parameter bounds until it reaches a type that is neither. A set of visited type
 * constructors, shared across the recursion, stops cycles, and any step that cannot be resolved
 * yields null. The nullability of the original type carries into the result, except in the cases
 * where the nullable original or bound is returned instead of the expansion.
 */
package torrirex;

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import java.util.HashSet;

public final class ExpandedTypeUtilsKt {
    @Nullable
    public static final KotlinTypeMarker computeExpandedTypeForInlineClass(@NotNull kotlin.reflect.jvm.internal.impl.types.TypeSystemCommonBackendContext typeSystemContext, @NotNull KotlinTypeMarker kotlinType3) {
        Intrinsics.checkNotNullParameter(typeSystemContext, "<this>");
        Intrinsics.checkNotNullParameter(kotlinType3, "inlineClassType");
        return computeExpandedTypeInner(typeSystemContext, kotlinType3, new HashSet<>());
    }

    private static final KotlinTypeMarker computeExpandedTypeInner(kotlin.reflect.jvm.internal.impl.types.TypeSystemCommonBackendContext typeSystemContext, KotlinTypeMarker kotlinType3, HashSet<TypeConstructorMarker> hashSet) {
        // The constructor is recorded before any recursion, so a type that leads back to itself
        // returns null instead of looping.
        TypeConstructorMarker typeConstructor = typeSystemContext.typeConstructor(kotlinType3);
        // A constructor seen twice means a cycle; give up on expansion.
        if (!hashSet.add(typeConstructor)) {
            return null;
        }
        TypeParameterMarker typeParameterClassifier = typeSystemContext.getTypeParameterClassifier(typeConstructor);
        // A type parameter is expanded through its representative upper bound; if that bound
        // cannot be expanded, the parameter cannot be either.
        if (typeParameterClassifier != null) {
            KotlinTypeMarker representativeUpperBound = typeSystemContext.getRepresentativeUpperBound(typeParameterClassifier);
            KotlinTypeMarker kotlinType3ComputeExpandedTypeInner = computeExpandedTypeInner(typeSystemContext, representativeUpperBound, hashSet);
            if (kotlinType3ComputeExpandedTypeInner == null) {
                return null;
            }
            // When the bound is itself inline or primitive, expands to a primitive, and the
            // parameter type is nullable, the result is the nullable bound rather than a nullable
            // primitive. Example: a nullable T bounded by an inline class over Int yields that
            // inline class made nullable.
            if ((typeSystemContext.isInlineClass(typeSystemContext.typeConstructor(representativeUpperBound)) || ((representativeUpperBound instanceof SimpleTypeMarker) && typeSystemContext.isPrimitiveType((SimpleTypeMarker) representativeUpperBound))) == true && (kotlinType3ComputeExpandedTypeInner instanceof SimpleTypeMarker) && typeSystemContext.isPrimitiveType((SimpleTypeMarker) kotlinType3ComputeExpandedTypeInner) && typeSystemContext.isNullableType(kotlinType3)) {
                kotlinType3 = typeSystemContext.makeNullable(representativeUpperBound);
            } else if (!typeSystemContext.isNullableType(kotlinType3ComputeExpandedTypeInner) && typeSystemContext.isMarkedNullable(kotlinType3)) {
                kotlinType3 = typeSystemContext.makeNullable(kotlinType3ComputeExpandedTypeInner);
            } else {
                kotlinType3 = kotlinType3ComputeExpandedTypeInner;
            }
        } else if (typeSystemContext.isInlineClass(typeConstructor)) {
            // An inline class whose underlying type is not known gives null.
            KotlinTypeMarker unsubstitutedUnderlyingType = typeSystemContext.getUnsubstitutedUnderlyingType(kotlinType3);
            if (unsubstitutedUnderlyingType == null) {
                return null;
            }
            KotlinTypeMarker kotlinType3ComputeExpandedTypeInner2 = computeExpandedTypeInner(typeSystemContext, unsubstitutedUnderlyingType, hashSet);
            if (kotlinType3ComputeExpandedTypeInner2 == null) {
                return null;
            }
            // For a nullable inline type, the type itself is returned when the expansion is
            // already nullable or primitive; otherwise the expansion is made nullable. Example: a
            // nullable wrapper over String gives a nullable String, while a nullable wrapper over
            // Int stays the wrapper.
            if (typeSystemContext.isNullableType(kotlinType3)) {
                if (typeSystemContext.isNullableType(kotlinType3ComputeExpandedTypeInner2) || ((kotlinType3ComputeExpandedTypeInner2 instanceof SimpleTypeMarker) && typeSystemContext.isPrimitiveType((SimpleTypeMarker) kotlinType3ComputeExpandedTypeInner2))) {
                    return kotlinType3;
                }
                return typeSystemContext.makeNullable(kotlinType3ComputeExpandedTypeInner2);
            }
            kotlinType3 = kotlinType3ComputeExpandedTypeInner2;
        }
        // Types that are neither parameters nor inline classes come back unchanged, which ends the
        // recursion.
        return kotlinType3;
    }
}
