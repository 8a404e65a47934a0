package torrirex;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Intents that open a local file in another app, by its type (from the file's extension) or as
 * any type. Used by DownloadActivity, which adds the content uri and grant.
 */
public final class FileIntents {
    private FileIntents() {
    }

    public static Intent openFile(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return view(path, type == null ? "*/*" : type);
    }

    public static Intent getAllIntent(String path) {
        return view(path, "*/*");
    }

    private static Intent view(String path, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), type);
        return intent;
    }
}
