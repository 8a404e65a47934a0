package torrirex;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The status bar of a screen: its colour (alpha 0-255 of black over it, 0 keeps the colour as it
 * is) and its icons: light mode (dark icons on a light bar, as on the white contacts bar) or
 * visible (light icons on a dark bar, as on the black image preview).
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setColor(Activity activity, int color, int alpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(blend(color, alpha));
    }

    /** Light icons, visible on a dark status bar. */
    public static void setStatusBarFontVisible(Activity activity) {
        controller(activity, false);
    }

    /** Light mode: dark icons on a light status bar. */
    public static void setStatusBarFontLight(Activity activity) {
        controller(activity, true);
    }

    private static void controller(Activity activity, boolean darkIcons) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowInsetsControllerCompat c =
                WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        c.setAppearanceLightStatusBars(darkIcons);
    }

    private static int blend(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        float a = 1 - alpha / 255f;
        int r = (int) (Color.red(color) * a + 0.5);
        int g = (int) (Color.green(color) * a + 0.5);
        int b = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, r, g, b);
    }
}
