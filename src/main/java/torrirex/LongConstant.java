/*
 * Kotlin descriptor constant that wraps a long. toString prints the number followed by
 * ".toLong()", so 5 gives "5.toLong()". getType asks the given module's built-ins for the Long
 * type, and both the module and the returned type are checked for null.
 */
package torrirex;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class LongConstant extends ConstantValue<Long> {
   public LongConstant(long value) {
      super(Long.valueOf(value));
   }

   @Override
   @NotNull
   public String toString() {
      return ((Number)this.getValue()).longValue() + ".toLong()";
   }

   @Override
   @NotNull
   public KotlinType getType(@NotNull ModuleDescriptor module) {
      Intrinsics.checkNotNullParameter(module, "module");
      KotlinType longType = module.getBuiltIns().getLongType();
      Intrinsics.checkNotNullExpressionValue(longType, "module.builtIns.longType");
      return longType;
   }
}
