/*
 * Static factory that builds an Android WindowInsetsAnimation from an insets type mask, an
 * interpolator and a duration in milliseconds.
 */
package torrirex;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class WindowInsetsAnimations {
    public static WindowInsetsAnimation create(int typeMask,
            Interpolator interpolator, long durationMs) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMs);
    }
}
