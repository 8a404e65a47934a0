/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the print job's page renderer
 * that wraps a document's PageRenderer, keeping the bitmap of the page being printed (mBitmap) and
 * the number of copies (mCopies). Only what PageImageExporter uses: the hooks onInit, endPage and
 * onEnd, and those two fields. Nothing draws a page here, so mBitmap stays empty.
 */
package torrirex;

import android.graphics.Bitmap;

public class PrintPageRenderer {
    protected final PageRenderer mRenderer;
    protected Bitmap mBitmap;
    protected int mCopies = 1;

    public PrintPageRenderer(PageRenderer renderer) {
        this.mRenderer = renderer;
    }

    public boolean onInit(PrintSetting settings) {
        return true;
    }

    public void endPage() {
        mRenderer.endPage();
    }

    public void onEnd() {
    }
}
