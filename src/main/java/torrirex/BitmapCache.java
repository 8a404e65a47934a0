package torrirex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The page bitmaps of PdfPageLoader: each rendered page is kept as a
 * PNG file under the app's cache folder (in the given sub-folder when one is named), so a page
 * shown again is read back instead of rendered again.
 */
public class BitmapCache {
    private final File cacheDir;

    public BitmapCache(Context context) {
        this(context, null);
    }

    public BitmapCache(Context context, String path) {
        File base = new File(context.getCacheDir(), "pdfpages");
        cacheDir = path == null || path.isEmpty() ? base : new File(base, new File(path).getName());
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    private File fileOf(int pageIndex) {
        return new File(cacheDir, pageIndex + ".png");
    }

    /** The cached bitmap of the page, or null when the page has not been cached. */
    public Bitmap get(int pageIndex) {
        File file = fileOf(pageIndex);
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public void set(int pageIndex, Bitmap bitmap) {
        try (OutputStream out = new FileOutputStream(fileOf(pageIndex))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            fileOf(pageIndex).delete();
        }
    }

    public void clearCache() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
