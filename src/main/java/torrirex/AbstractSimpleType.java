/*
 * Abstract simple-type base whose unwrap returns the instance itself, while subclasses must supply
 * versions with changed nullability, a refined type or replaced attributes.
 */
package torrirex;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public abstract class AbstractSimpleType extends KotlinTypeBase {
    @NotNull
    public abstract AbstractSimpleType makeNullableAsSpecified(boolean nullable);

    @NotNull
    public abstract AbstractSimpleType refine(@NotNull kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner kotlinTypeRefiner);

    @NotNull
    public abstract AbstractSimpleType replaceAttributes(@NotNull kotlin.reflect.jvm.internal.impl.types.TypeAttributes newAttributes);

    private AbstractSimpleType() {
        super(null);
    }

    @Override
    @NotNull
    public final AbstractSimpleType unwrap() {
        return this;
    }

    /**
     * The marker argument is ignored; it only reaches the private constructor, which passes null
     * to the base constructor.
     */
    public AbstractSimpleType(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
