package torrirex;

import java.io.File;

/**
 * Log housekeeping: files older than the given number of days are removed.
 */
public class LogFileUtil {

    public static void deleteLocalFileLog(File dir, int days) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }
}
