package torrirex;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/** Names of files that other apps share with us. */
public final class FileNames {

    private FileNames() {
    }

    /** The display name of a content Uri, else the last segment of its path; null when neither is known. */
    public static String getFileName(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (name != null) {
                        return name;
                    }
                }
            } catch (Exception ignored) {
                // falls back to the path below
            }
        }
        return uri.getLastPathSegment();
    }
}
