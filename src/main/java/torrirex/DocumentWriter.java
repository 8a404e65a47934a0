package torrirex;

import android.graphics.Bitmap;

/** Writes a document page by page from bitmaps (BitmapPdfWriter). */
public interface DocumentWriter {
    boolean createDocument(String path);

    boolean addPage(Bitmap bitmap, int num, int resolution, boolean last);

    void closeDocument();

    void destroy();
}
