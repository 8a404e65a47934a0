package torrirex;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File helpers of the SDK screens: a picked document's path, sizes for people, and a scan of
 * external storage for files by suffix.
 */
public final class SdkFileUtils {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private SdkFileUtils() {
    }

    /**
     * The file behind a picked uri: a file uri's own path, else a copy of the content in the app's
     * cache under the document's display name.
     */
    public static String getPath(Context context, Uri uri) throws Exception {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "picked_file";
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    name = new File(cursor.getString(index)).getName();
                }
            }
        }
        File target = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new java.io.FileNotFoundException(String.valueOf(uri));
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return target.getAbsolutePath();
    }

    /** A content uri for the file, through the app's FileProvider of that authority. */
    public static Uri getUriFromFile(Context context, File file, String authority) {
        return FileProvider.getUriForFile(context, authority, file);
    }

    /** 1536 -> "1.5 KB". */
    public static String readableFileSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        int group = Math.min(UNITS.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + UNITS[group];
    }

    /** Files under external storage whose names end with one of the suffixes (any case). */
    public static List<ScannedFile> scanFile(List<String> suffixList) {
        List<ScannedFile> found = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), suffixList, found, 0);
        return found;
    }

    private static void scan(File dir, List<String> suffixList, List<ScannedFile> found, int depth) {
        File[] files = dir == null || depth > 8 ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, suffixList, found, depth + 1);
                continue;
            }
            String lower = file.getName().toLowerCase(Locale.ROOT);
            for (String suffix : suffixList) {
                if (lower.endsWith(suffix.toLowerCase(Locale.ROOT))) {
                    found.add(new ScannedFile(file.getName(), file.getAbsolutePath()));
                    break;
                }
            }
        }
    }
}
