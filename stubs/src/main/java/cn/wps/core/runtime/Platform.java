/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * Platform: runtime services of the office engine. Temp files are real files in java.io.tmpdir;
 * there is no multidex split and no engine clipboard.
 */
package cn.wps.core.runtime;

import java.io.File;
import java.io.IOException;

import cn.wps.moffice.util.IClipboardManager;

public final class Platform {

    private static IClipboardManager clipboardManager;

    private Platform() {
    }

    /** False: the code is not split across extra dex class loaders. */
    public static boolean getMultiDexConfig() {
        return false;
    }

    /** A new empty file in the system temp directory, or null if none can be made. */
    public static File createTempFile(String prefix, String suffix) {
        try {
            return File.createTempFile(prefix, suffix);
        } catch (IOException e) {
            return null;
        }
    }

    /** The clipboard of the office runtime; none is installed here, so null. */
    public static IClipboardManager getClipboardManager() {
        return clipboardManager;
    }
}
