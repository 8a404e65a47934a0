/*
 * Immutable holder for four optional Lottie animatable values: fill color, stroke color, stroke
 * width and tracking. Any field may be null, so readers must check each one before use.
 */
package torrirex;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import androidx.annotation.Nullable;

public class TextStyle2 {
   @Nullable
   public final AnimatableColorValue color;
   @Nullable
   public final AnimatableColorValue stroke;
   @Nullable
   public final AnimatableFloatValue strokeWidth;
   @Nullable
   public final AnimatableFloatValue tracking;

   public TextStyle2(@Nullable AnimatableColorValue color, @Nullable AnimatableColorValue stroke, @Nullable AnimatableFloatValue strokeWidth, @Nullable AnimatableFloatValue tracking) {
      this.color = color;
      this.stroke = stroke;
      this.strokeWidth = strokeWidth;
      this.tracking = tracking;
   }
}
