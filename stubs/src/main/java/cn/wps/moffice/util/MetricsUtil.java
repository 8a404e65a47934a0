/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * MetricsUtil: screen unit conversion.
 */
package cn.wps.moffice.util;

import android.content.res.Resources;

public final class MetricsUtil {

    private MetricsUtil() {
    }

    /** Pixels to points (1/72 inch) across, at the screen's horizontal density. */
    public static float pixel2point_x(float pixels) {
        return pixels * 72f / Resources.getSystem().getDisplayMetrics().xdpi;
    }

    /** Pixels to points (1/72 inch) down, at the screen's vertical density. */
    public static float pixel2point_y(float pixels) {
        return pixels * 72f / Resources.getSystem().getDisplayMetrics().ydpi;
    }
}
