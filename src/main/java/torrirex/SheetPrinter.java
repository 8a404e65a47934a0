/*
 * Drives printing of a document through a PageRenderer and lays one or several document pages onto
 * each output sheet. init must run first: it reads the PrintSetting, orients the paper for the
 * pages-per-sheet choice, sizes a bitmap at 96 DPI, splits that bitmap into a grid of cells, and
 * then initialises the renderer. Each printNextPage call takes page numbers from the PrintRange
 * and draws one sheet, holding either a single page, several consecutive pages in grid cells, or
 * one page repeated into every cell. startPage, endPage, saveAndCloseSheet and onInit are hooks
 * for subclasses to override. The base startPage returns null, so a subclass has to supply the
 * canvas.
 */
package torrirex;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.RemoteException;

import cn.wps.base.io.MetricUtility;
import cn.wps.graphics.SizeF;
import cn.wps.moffice.print.IProgress;
import cn.wps.moffice.service.base.print.PagesNum;
import cn.wps.moffice.service.base.print.PrintOrder;
import cn.wps.moffice.service.base.print.PrintOutPages;
import cn.wps.moffice.service.base.print.PrintOutRange;

public class SheetPrinter {

    /**
     * Copy count from the settings; it stays 1 until init replaces it.
     */
    public int mCopies = 1;
    PageRenderer mDoc;
    PrintRange mPrintRange;
    PrintSetting mSetting;

    /**
     * Paper size in points; adjustPaper may swap the two values so that the orientation suits the
     * grid.
     */
    float mPaperWidth;

    float mPaperHeight;

    /**
     * Size of one grid cell in pixels, found by dividing the bitmap size by the number of columns
     * and rows.
     */
    float mPageWidth;
    float mPageHeight;
    /**
     * Sheet bitmap size in pixels at 96 DPI. It is truncated to whole pixels before being stored
     * as a float.
     */
    float mBitmapWidth;
    float mBitmapHeight;
    /**
     * Number of cells per sheet, set by initPaperData.
     */
    int mPagesPerSheet;
    int mPrintItem;
    /**
     * Grid columns and rows; both are 1 for one page per sheet.
     */
    int mZoomCol;
    int mZoomRow;
    boolean mTransverse;
    PrintOutPages mOutPages;
    PrintOrder mPrintOrder;
    /**
     * Single-element progress value passed to the renderer's drawPage. It is allocated only when
     * the whole document is printed, and is null otherwise.
     */
    float[] mProgress;
    /**
     * When true, getProgress reads mProgress instead of dividing page counts.
     */
    boolean mPrintAll;
    boolean mDrawLines;

    public SheetPrinter(PageRenderer pageRenderer) {
        this.mDoc = pageRenderer;
        // The PrintRange exists from construction, but mSetting stays null until init.
        // printNextPage reads mSetting, so init must succeed before any printing.
        mPrintRange = new PrintRange();
    }

    /**
     * The amount the heap can still grow by: the maximum heap size minus the heap currently
     * allocated. Free space inside the allocated heap is not counted.
     */
    public static long getAvailableMemorySize() {
        return Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory();
    }

    /**
     * Picks a render DPI from the heap headroom in MiB. Above 38 MiB gives 300 DPI. From 1 to 37
     * MiB it gives 7 DPI per MiB, so 20 MiB gives 140 DPI. 0 or less falls to 72 DPI.
     */
    public static int getSuitableDPI() {
        int availMem = (int) (getAvailableMemorySize() / 1024 / 1024);
        if (availMem > 38) {
            return 300;
        } else if (availMem > 0 && 38 > availMem) {
            return availMem * 7;
        } else {
            return 72;
        }
    }

    /**
     * If the range rejects the settings, this returns false before any other field changes. The
     * order of steps matters: adjustPaper may swap the paper size before the bitmap size is
     * derived from it, and initPaperData needs that bitmap size to compute the cell sizes.
     */
    public boolean init(PrintSetting setting) {
        if (!mPrintRange.init(setting)) {
            return false;
        }

        this.mSetting = setting;

        try {
            this.mDrawLines = mSetting.getDrawLines();
            this.mOutPages = mSetting.getPrintPageType();
            this.mPaperWidth = mSetting.getPrintZoomPaperWidth();
            this.mPaperHeight = mSetting.getPrintZoomPaperHeight();
            this.mPrintOrder = mSetting.getPrintOrder();
            this.mPrintItem = mSetting.getPrintItem();
            this.mCopies = mSetting.getPrintCopies();
            this.mPrintAll = mSetting.getPrintOutRange() == PrintOutRange.wdPrintAllDocument;
            if (mPrintAll) {
                mProgress = new float[1];
            }
            adjustPaper(mSetting.getPagesPerSheet());
            mBitmapWidth = (int) MetricUtility.points2Pixels(mPaperWidth, 96);
            mBitmapHeight = (int) MetricUtility.points2Pixels(mPaperHeight, 96);
            initPaperData(mSetting.getPagesPerSheet());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        mDoc.init(mSetting);

        // The subclass hook decides the final result.
        return onInit(setting);
    }

    public boolean onInit(PrintSetting setting) {
        return true;
    }

    /**
     * Makes the paper landscape for 2, 6 and 8 pages per sheet, whose grids are wider than tall
     * (2×1, 3×2 and 4×2). Makes it portrait for 4, 9 and 16, whose grids are square. Paper with
     * equal sides is never rotated, and any other count keeps the paper as given.
     */
    public void adjustPaper(PagesNum numPages) {
        if (numPages == PagesNum.num2 || numPages == PagesNum.num6 || numPages == PagesNum.num8) {
            if (mPaperWidth < mPaperHeight) {
                rotatePaper();
            }
        } else if (numPages == PagesNum.num4 || numPages == PagesNum.num9 || numPages == PagesNum.num16) {
            if (mPaperWidth > mPaperHeight) {
                rotatePaper();
            }
        }
    }

    public void rotatePaper() {
        float inv = mPaperWidth;
        mPaperWidth = mPaperHeight;
        mPaperHeight = inv;
    }

    /**
     * Sets the grid columns and rows for each layout and divides the bitmap into cells. For
     * example, num6 with a 1122×793 bitmap gives 3 columns by 2 rows of cells 374 by 396.5 pixels.
     * The default case leaves mPageWidth and mPageHeight as they were.
     */
    public void initPaperData(PagesNum numPages) {
        mZoomCol = 1;
        mZoomRow = 1;
        mTransverse = false;
        switch (numPages) {
            case num2:
                mZoomRow = 1;
                mZoomCol = 2;
                mPageWidth = mBitmapWidth / mZoomCol;
                mPageHeight = mBitmapHeight / mZoomRow;
                mPagesPerSheet = 2;
                mTransverse = true;
                break;
            case num4:
                mZoomRow = 2;
                mZoomCol = 2;
                mPageWidth = mBitmapWidth / mZoomCol;
                mPageHeight = mBitmapHeight / mZoomRow;
                mPagesPerSheet = 4;
                break;
            case num6:
                mZoomRow = 2;
                mZoomCol = 3;
                mPageWidth = mBitmapWidth / mZoomCol;
                mPageHeight = mBitmapHeight / mZoomRow;
                mPagesPerSheet = 6;
                mTransverse = true;
                break;
            case num8:
                mZoomRow = 2;
                mZoomCol = 4;
                mPageWidth = mBitmapWidth / mZoomCol;
                mPageHeight = mBitmapHeight / mZoomRow;
                mPagesPerSheet = 8;
                mTransverse = true;
                break;
            case num9:
                mZoomRow = 3;
                mZoomCol = 3;
                mPageWidth = mBitmapWidth / mZoomCol;
                mPageHeight = mBitmapHeight / mZoomRow;
                mPagesPerSheet = 9;
                break;
            case num16:
                mZoomRow = 4;
                mZoomCol = 4;
                mPageWidth = mBitmapWidth / mZoomCol;
                mPageHeight = mBitmapHeight / mZoomRow;
                mPagesPerSheet = 16;
                break;
            default:

                mPagesPerSheet = 1;
                break;
        }
    }

    public void cancel() {
        if (mDoc != null) {
            mDoc.close();
        }
    }


    /**
     * Tolerates a null renderer and always reports true.
     */
    public boolean close() {
        if (mDoc != null) {
            mDoc.close();
        }

        return true;
    }


    /**
     * Raises the caller's progress by one, then maps the print fraction onto the span left up to
     * 98. For example, if progress starts at 9, startProgress becomes 10 and total becomes 88, so
     * half done reports 10 + 44 = 54. This returns false only when init fails; a cancel stops the
     * loop but still closes and returns true.
     */
    public boolean initAndPrint(PrintSetting setting, IProgress progress) {
        int startProgress = 0;
        if (progress != null) {
            startProgress = progress.getProgress() + 1;
            progress.setProgress(startProgress);
        }
        if (!init(setting)) {
            return false;
        }
        int total = 98 - startProgress;
        while (printNextPage()) {
            // Without a progress object, sheets print back to back with no cancel check.
            if (progress == null) continue;
            if (progress.isCanceled()) {
                break;
            }
            int v = (int) (startProgress + total * getProgress());
            progress.setProgress(v);
        }
        close();
        return true;
    }

    /**
     * Needs a prior successful init. Cancellation is checked only after each whole sheet.
     */
    public boolean print(IProgress progress) {

        while (printNextPage()) {
            if (progress != null) {
                if (progress.isCanceled()) {
                    break;
                }
            }

        }
        close();
        return true;
    }

    public boolean print() {

        while (printNextPage()) {

        }
        close();
        return true;
    }

    public void onStart() {

    }

    public void onEnd() {

    }

    /**
     * In whole-document mode this reads the value the renderer writes into mProgress. Otherwise it
     * divides printed pages by pages to print as floats, so 3 of 12 gives 0.25.
     */
    public float getProgress() {
        if (mPrintAll) {
            return mProgress[0];
        }
        float total = mPrintRange.getPrintPageCount();
        return mPrintRange.getPrintedPageCount() / total;
    }

    /**
     * Hook that returns the canvas for a new sheet of the given size.
     */
    public Canvas startPage(float mBitmapWidth, float mBitmapHeight) {
        return null;
    }

    /**
     * Called after all cells of a grid or repeat sheet are drawn, so the divider lines lie on top
     * of the page content.
     */
    public boolean saveAndCloseSheet(Canvas canvas, float mBitmapWidth, float mBitmapHeight) {
        drawLines(canvas, mBitmapWidth, mBitmapHeight);
        return true;
    }

    public void endPage() {

    }

    /**
     * Returns true while more sheets may follow. A RemoteException while reading the layout ends
     * printing by returning false.
     */
    public boolean printNextPage() {

        try {
            if (mSetting.getPagesPerSheet() == PagesNum.num1) {
                return drawOnePerSheet();
            }
            return drawMorePerSheet();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Fills one sheet with up to mPagesPerSheet consecutive pages, one per cell. The canvas is
     * requested only once a page has actually started, so an exhausted range produces no empty
     * sheet.
     */
    public boolean drawMorePerSheet() {
        if (mPrintOrder == PrintOrder.repeat) {
            return drawRepeatSheet(mPagesPerSheet);
        }
        int pageNum = 0;
        float w = mBitmapWidth;
        float h = mBitmapHeight;
        RectF rect = new RectF(0, 0, mPageWidth, mPageHeight);
        Canvas canvas = null;
        for (; pageNum < mPagesPerSheet; pageNum++) {
            int pageNo = mPrintRange.getNextPage();
            if (pageNo < 0) {
                break;
            }

            // When the renderer refuses a page, the current range is ended with setRangeOver and
            // the next page number is tried. This repeats until a page starts or none is left.
            while (!mDoc.startPage(pageNo)) {
                mPrintRange.setRangeOver();
                pageNo = mPrintRange.getNextPage();
                if (pageNo < 0) {
                    break;
                }
            }
            if (pageNo < 0) {
                break;
            }
            if (canvas == null) {
                canvas = startPage((int) w, (int) h);
            }
            // Each cell is translated to its grid origin and clipped to one cell, so a page cannot
            // draw into its neighbours. save and restore undo both steps before the next cell.
            PointF p = getLeftTopPoint(w, h, mZoomCol, mZoomRow, pageNum);
            canvas.save();
            canvas.translate(p.x, p.y);
            canvas.clipRect(rect);

            mDoc.drawPage(canvas, mPrintItem, mProgress);
            mDoc.endPage();

            canvas.restore();
        }

        // A partly filled sheet is still finished and delivered.
        if (pageNum > 0) {
            saveAndCloseSheet(canvas, w, h);
            endPage();
        }
        // Only a full sheet returns true; a short final sheet returns false and ends the print
        // loop.
        if (pageNum == mPagesPerSheet) {
            return true;
        }
        return false;

    }

    /**
     * Finds the top-left corner of cell num. left2Right fills rows first, and every other order
     * fills columns first. For example, with 3 columns by 2 rows, cell 4 is at row 1, column 1
     * when filling rows first, and at column 2, row 0 when filling columns first.
     */
    public PointF getLeftTopPoint(float w, float h, int zoomCol, int zoomRow, int num) {
        float x = 0;
        float y = 0;
        float w1 = w / zoomCol;
        float h1 = h / zoomRow;
        if (mPrintOrder == PrintOrder.left2Right) {

            int row = num / zoomCol;
            int col = num % zoomCol;
            x = col * w1;
            y = row * h1;

        } else {

            int col = num / zoomRow;
            int row = num % zoomRow;
            x = col * w1;
            y = row * h1;

        }
        return new PointF(x, y);
    }

    /**
     * A page that fails to start ends its range but still returns true, so the loop goes on to the
     * next page. For a page wider than it is tall, the bitmap dimensions are swapped so the sheet
     * matches the page orientation. No divider lines are drawn on these sheets.
     */
    public boolean drawOnePerSheet() {
        int pageNo = mPrintRange.getNextPage();
        if (pageNo < 0) {
            return false;
        }

        if (!mDoc.startPage(pageNo)) {
            mPrintRange.setRangeOver();
            return true;
        }

        SizeF sizeF = mDoc.getPageSize(pageNo);
        boolean changeWH = sizeF.width > sizeF.height;
        int w = (int) (changeWH ? mBitmapHeight : mBitmapWidth);
        int h = (int) (changeWH ? mBitmapWidth : mBitmapHeight);
        Canvas canvas = startPage(w, h);
        mDoc.drawPage(canvas, mPrintItem, mProgress);
        endPage();
        mDoc.endPage();
        return true;
    }

    /**
     * Draws one document page into each of the pageNum cells and takes only one page number per
     * sheet. The page stays started across all the cells and is ended once, after the sheet is
     * delivered.
     */
    public boolean drawRepeatSheet(int pageNum) {
        int pageNo = mPrintRange.getNextPage();
        if (pageNo < 0) {
            return false;
        }
        if (!mDoc.startPage(pageNo)) {
            mPrintRange.setRangeOver();
            return true;
        }
        Canvas canvas = startPage((int) mBitmapWidth, (int) mBitmapHeight);
        RectF rect = new RectF(0, 0, mPageWidth, mPageHeight);
        for (int i = 0; i < pageNum; i++) {
            PointF p = getLeftTopPoint(mBitmapWidth, mBitmapHeight, mZoomCol, mZoomRow, i);
            canvas.save();
            canvas.translate(p.x, p.y);
            canvas.clipRect(rect);
            mDoc.drawPage(canvas, mPrintItem, mProgress);
            canvas.restore();
        }
        saveAndCloseSheet(canvas, mBitmapWidth, mBitmapHeight);
        endPage();
        mDoc.endPage();
        return true;
    }

    public boolean isOnePagePerSheet() {
        return mPagesPerSheet == 1;
    }

    /**
     * Draws thin dividers between cells: mZoomCol − 1 vertical lines and mZoomRow − 1 horizontal
     * lines, so 3 columns by 2 rows gives 2 vertical lines and 1 horizontal line. Nothing is drawn
     * when lines are turned off or the grid is 1×1.
     */
    public void drawLines(Canvas canvas, float w, float h) {
        if (!mDrawLines) {
            return;
        }

        if (mZoomCol < 2 && mZoomRow < 2) {
            return;
        }
        Paint paint = new Paint();
        paint.setColor(0xff222222);
        paint.setStrokeWidth(1);

        float itemWidth = w / mZoomCol;
        float itemHeight = h / mZoomRow;

        for (int i = 1; i < mZoomCol; i++) {
            float x = i * itemWidth;
            canvas.drawLine(x, 0, x, h, paint);
        }
        for (int i = 1; i < mZoomRow; i++) {
            float y = i * itemHeight;
            canvas.drawLine(0, y, w, y, paint);
        }
    }

    public int getPrintPageCount() {
        return mPrintRange.getPrintPageCount();
    }

    /**
     * Returns null if reading the setting fails.
     */
    public String getOutPath() {
        try {
            return mSetting.getOutputPath();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public PageRenderer getPrintDocument() {
        return mDoc;
    }

}
