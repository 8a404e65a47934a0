/*
 * Wraps a PdfPageWriter behind DocumentWriter: createDocument records whether the PDF opened, and
 * that flag gates every page add and the single close.
 */
package torrirex;

import android.graphics.Bitmap;

public class BitmapPdfWriter implements DocumentWriter {
    private PdfPageWriter writer = new PdfPageWriter();
    private boolean isOpen = false;

    @Override
    public boolean addPage(Bitmap bitmap, int num, int resolution, boolean last) {
        if (!isOpen) {
            return false;
        }
        return writer.addPageObj(bitmap, num, resolution, last);
    }

    @Override
    public void closeDocument() {
        if (isOpen) {
            writer.close();
            isOpen = false;
        }
    }

    @Override
    public boolean createDocument(String s) {
        isOpen = writer.createPdf(s);
        return isOpen;
    }

    @Override
    public void destroy() {
        // Drops the page writer, so destroy belongs after closeDocument as the last call on this
        // object.
        writer = null;
    }
}
