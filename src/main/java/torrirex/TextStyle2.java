package torrirex;

import androidx.annotation.Nullable;

/**
 * Any of the four values may be null, so readers must check each one before use.
 */
public class TextStyle2 {
   @Nullable
   public final AnimatableColor color;
   @Nullable
   public final AnimatableColor stroke;
   @Nullable
   public final AnimatableFloat strokeWidth;
   @Nullable
   public final AnimatableFloat tracking;

   public TextStyle2(@Nullable AnimatableColor color, @Nullable AnimatableColor stroke, @Nullable AnimatableFloat strokeWidth, @Nullable AnimatableFloat tracking) {
      this.color = color;
      this.stroke = stroke;
      this.strokeWidth = strokeWidth;
      this.tracking = tracking;
   }
}
