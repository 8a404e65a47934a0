/*
 * Tells whether a type component position allows enhancement: every position except INFLEXIBLE
 * gives true.
 */
package torrirex;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeComponentPosition;

public final class TypeEnhancementKt {
   public static final boolean shouldEnhance(@NotNull TypeComponentPosition $this$shouldEnhance) {
      // Rejects a null receiver before comparing.
      Intrinsics.checkNotNullParameter($this$shouldEnhance, "<this>");
      return $this$shouldEnhance != TypeComponentPosition.INFLEXIBLE;
   }
}
