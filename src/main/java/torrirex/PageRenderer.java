package torrirex;

import android.graphics.Canvas;

import cn.wps.graphics.SizeF;

/**
 * Per-page rendering source. The two drawPage overloads differ only by printMode. Both take the
 * caller's float array m and report success as a boolean.
 */
public abstract class PageRenderer {
    // get page size for page with index
    public abstract SizeF getPageSize(int pageIndex);

    // get page size
    public abstract SizeF getPageSize();

    // get page count
    public abstract int getPageCount();

    // start rendering the specified page
    public abstract boolean startPage(int pageIndex);

    // Render the specified pageIndex page to the target canvas
    public abstract boolean drawPage(Canvas canvas, int pageIndex, float[] m);

    // Render the specified pageIndex page to the target canvas
    public abstract boolean drawPage(Canvas canvas, int pageIndex, int printMode, float[] m);

    // end page
    public abstract void endPage();

    // close the render
    public abstract void close();

    // init
    public abstract void init(PrintSetting setting);
}
