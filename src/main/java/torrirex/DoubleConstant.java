package torrirex;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleConstant extends ConstantValue<Double> {
    public DoubleConstant(final double value) {
        super(value);
    }

    @Override
    @NotNull
    public String toString() {
        return ((Number) getValue()).doubleValue() + ".toDouble()";
    }

    @Override
    @NotNull
    public KotlinType getType(@NotNull final ModuleDescriptor module) {
        // Both Intrinsics checks throw when the module or its built-in Double type is null.
        Intrinsics.checkNotNullParameter(module, "module");
        final KotlinType doubleType = module.getBuiltIns().getDoubleType();
        Intrinsics.checkNotNullExpressionValue(doubleType, "module.builtIns.doubleType");
        return doubleType;
    }
}
