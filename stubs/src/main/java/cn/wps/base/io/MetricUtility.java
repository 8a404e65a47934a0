/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * MetricUtility: unit conversion.
 */
package cn.wps.base.io;

public final class MetricUtility {

    private MetricUtility() {
    }

    /** Points (1/72 inch) to pixels at dpi dots per inch. */
    public static float points2Pixels(float points, int dpi) {
        return points * dpi / 72f;
    }
}
