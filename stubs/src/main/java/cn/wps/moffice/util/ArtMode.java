/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * ArtMode: whether the runtime can load multidex code itself.
 */
package cn.wps.moffice.util;

public final class ArtMode {

    /** True: the ART runtime loads multidex code itself, so no extra class loaders are built. */
    public static final boolean IS_VM_MULTIDEX_CAPABLE = true;

    private ArtMode() {
    }
}
