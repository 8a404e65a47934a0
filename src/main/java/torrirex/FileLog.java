package torrirex;

import android.content.Context;

import java.io.File;

/**
 * Where the document module keeps its log files: the app's external "log" folder, made at start.
 */
public class FileLog {

    private static File logDir;

    public static void init(Context context) {
        logDir = getDefLogDir(context);
        if (logDir != null && !logDir.exists()) {
            logDir.mkdirs();
        }
    }

    /** Null when there is no context or no external files folder. */
    public static File getDefLogDir(Context context) {
        if (context == null) {
            return logDir;
        }
        File dir = context.getExternalFilesDir("log");
        return dir != null ? dir : logDir;
    }
}
