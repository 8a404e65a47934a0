package torrirex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps as the pages of a PDF file with Android's PdfDocument (BitmapPdfWriter): one page
 * per bitmap, sized from its pixels at the given resolution (dots per inch, 72 when not positive).
 * The file is written on close.
 */
public class PdfPageWriter {
    private PdfDocument document;
    private String path;

    public boolean createPdf(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        this.path = path;
        this.document = new PdfDocument();
        return true;
    }

    public boolean addPageObj(Bitmap bitmap, int num, int resolution, boolean last) {
        if (document == null || bitmap == null) {
            return false;
        }
        float scale = resolution > 0 ? 72f / resolution : 1f;
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(width, height, num).create());
        Canvas canvas = page.getCanvas();
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        document.finishPage(page);
        return true;
    }

    public void close() {
        if (document == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            document.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            document.close();
            document = null;
        }
    }
}
