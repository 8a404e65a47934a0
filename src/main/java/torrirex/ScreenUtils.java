/*
 * Reads the width from the system Resources, so callers need no Context.
 */
package torrirex;

import android.content.res.Resources;

/**
 * The screen's width in pixels.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
