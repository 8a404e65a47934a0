package torrirex;

import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;

/**
 * What TypeEqualityChecker asks of a type system: a simple type's arguments, nullability,
 * definitely-not-null form and constructor; an argument's projection, variance and type; a type as
 * a simple or a flexible one and a flexible type's bounds.
 */
public interface TypeSystemContext {
    int argumentsCount(MarkerType type);

    boolean isMarkedNullable(MarkerType type);

    /** The type's definitely-not-null form, null when it is not one. */
    Object asDefinitelyNotNullType(MarkerType type);

    Object typeConstructor(MarkerType type);

    boolean areEqualTypeConstructors(Object first, Object second);

    /** True when both types share the same argument list, so no argument needs comparing. */
    boolean identicalArguments(MarkerType a, MarkerType b);

    TypeArgumentMarker getArgument(MarkerType type, int index);

    boolean isStarProjection(TypeArgumentMarker argument);

    Object getVariance(TypeArgumentMarker argument);

    KotlinTypeMarker getType(TypeArgumentMarker argument);

    /** The type as a simple type, null when it is a flexible one. */
    MarkerType asSimpleType(KotlinTypeMarker type);

    /** The type as a flexible type, null when it is a simple one. */
    FlexibleTypeMarker asFlexibleType(KotlinTypeMarker type);

    MarkerType lowerBound(FlexibleTypeMarker type);

    MarkerType upperBound(FlexibleTypeMarker type);
}
