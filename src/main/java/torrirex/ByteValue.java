/*
 * Wraps a byte as a Kotlin constant value: its text form is the signed decimal number followed by
 * ".toByte()", and its type is the module's built-in Byte type.
 */
package torrirex;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ByteValue extends ConstantValue<Byte> {
    public ByteValue(byte value) {
        super(value);
    }

    @Override
    @NotNull
    public String toString() {
        // intValue keeps the sign, so a value of (byte) -1 prints as "-1.toByte()".
        return this.getValue().intValue() + ".toByte()";
    }

    @Override
    @NotNull
    public KotlinType getType(@NotNull ModuleDescriptor module) {
        // A null module fails this check before any lookup.
        Intrinsics.checkNotNullParameter(module, "module");
        KotlinType byteType = module.getBuiltIns().getByteType();
        Intrinsics.checkNotNullExpressionValue(byteType, "module.builtIns.byteType");
        return byteType;
    }
}
