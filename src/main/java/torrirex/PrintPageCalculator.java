/*
 * Turns a print setting into ordered page ranges and counts how many pages or sheets will print.
 * init stores the setting and builds the ranges with calRanges: a from-to pair, a typed list such
 * as "1,3-5", or the whole document. calPageCount then walks the pages with the odd/even filter
 * and divides by pages per sheet. resetPage rewinds the range cursor and the call counter so a
 * caller can iterate again with getNextPage(PrintOutPages). Ranges hold one-based page numbers;
 * the public getNextPage returns zero-based indices, and a negative value once exhausted.
 */
package torrirex;

import android.os.RemoteException;

import cn.wps.moffice.service.base.print.PagesNum;
import cn.wps.moffice.service.base.print.PrintOrder;
import cn.wps.moffice.service.base.print.PrintOutPages;

import java.util.Vector;

public class PrintPageCalculator {

    PrintSetting mSetting;
    /**
     * Offset between the one-based numbers stored in ranges and the zero-based indices handed to
     * callers.
     */
    int mStartPage = 1;
    Vector<PageRange> mRanges;
    /**
     * mCurRange and mCurPage form the cursor that the private getNextPage advances.
     */
    int mCurRange;
    int mCurPage;
    int mPageCount = 0;
    /**
     * Counts getNextPage(PrintOutPages) calls since the last reset, including the call that finds
     * the pages exhausted.
     */
    int mPrinted = 0;

    /**
     * Drops reversed ranges and ranges starting outside the document, and clamps the end to the
     * last page. With mStartPage 1 and lastPage 10, (3,15) becomes (3,10), while (12,14) and (0,2)
     * are dropped.
     */
    private void addRange(int start, int end, int lastPage) {
        if (end < start)
            return;
        if (start - mStartPage < 0 || start - mStartPage > lastPage - 1)
            return;
        int newend = end - mStartPage > lastPage - 1 ? lastPage - 1
                + mStartPage : end;

        PageRange pageRange = new PageRange(start, newend);
        mRanges.add(pageRange);
    }

    private boolean calRanges(int lastPage) throws RemoteException {
        mRanges = new Vector<PageRange>();
        switch (mSetting.getPrintOutRange()) {
            case wdPrintFormTo:
                // The setting's start and end are shifted by mStartPage here, whereas numbers
                // typed into a page list are taken as one-based as they stand.
                addRange(mStartPage + mSetting.getPrintStart(), mStartPage
                        + mSetting.getPrintEnd(), lastPage);
                break;

            case wdPrintRangeOfPages:
                // The appended comma makes the final entry flush like the others. "1,3-5" adds
                // (1,1) and (3,5), while "1, 3" also flushes an empty (0,0) at the space, which
                // addRange rejects.
                String strPages = mSetting.getPrintPages() + ",";
                int pages = 0;
                int start = 0;
                boolean isStart = true;
                int len = strPages.length();
                for (int i = 0; i < len; i++) {
                    char c = strPages.charAt(i);
                    if (c >= '0' && c <= '9') {
                        if (isStart) {
                            pages *= 10;
                            pages += c - '0';
                        } else {
                            start *= 10;
                            start += c - '0';
                        }
                    } else if (c == '-') {
                        isStart = false;
                    } else {
                        if (isStart) {
                            addRange(pages, pages, lastPage);
                        } else {
                            addRange(pages, start, lastPage);
                        }
                        isStart = true;
                        pages = 0;
                        start = 0;
                    }
                }
                break;
            default:
                // With no range setting, every page from mStartPage through mStartPage + lastPage
                // - 1 is printed.
                PageRange pageRange = new PageRange(mStartPage + 0,
                        mStartPage + lastPage - 1);
                mRanges.add(pageRange);
                break;
        }
        // Fails when every range was rejected, so callers never iterate an empty list.
        if (mRanges.size() < 1) {
            return false;
        }
        mCurRange = 0;
        mCurPage = mRanges.elementAt(0).start;
        return true;
    }

    /**
     * Returns the current page and advances. When a range runs out, it returns the next range's
     * start and sets the cursor one past it. Ranges (1,1),(3,4) yield 1, 3, 4, then -1.
     */
    private int getNextPage() {
        if (mCurRange >= mRanges.size()) {
            return -1;
        }
        if (mCurPage <= mRanges.elementAt(mCurRange).end) {
            return mCurPage++;
        } else {
            if (++mCurRange >= mRanges.size()) {
                return -1;
            }
            int p = mRanges.elementAt(mCurRange).start + 1;
            mCurPage = p;
            return p - 1;
        }
    }

    /**
     * Consumes the cursor to count pages, then calls resetPage so the count leaves iteration state
     * untouched. With 7 pages, 4 per sheet and a non-repeat order, 7 / 4 = 1 with remainder 3,
     * rounded up to 2 sheets.
     */
    public void calPageCount(int lastPage) {

        try {
            PrintOutPages printPage = mSetting.getPrintPageType();
            mPageCount = 0;
            int page = getNextPage(printPage);
            while (page >= 0) {
                // Only zero-based indices below lastPage are counted.
                if (page < lastPage) {
                    mPageCount++;
                }
                page = getNextPage(printPage);
            }
            int pagePerSheet = getPagesPerSheet(mSetting.getPagesPerSheet());
            if (mSetting.getPrintOrder() != PrintOrder.repeat
                    && pagePerSheet > 1) {
                int mod = mPageCount % pagePerSheet;
                mPageCount = mPageCount / pagePerSheet;
                if (mod > 0) {
                    mPageCount++;
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        resetPage();
    }

    /**
     * Maps the enum to a count, and any value not listed counts as one page per sheet.
     */
    public int getPagesPerSheet(PagesNum pagesNum) {
        int rtn = 1;
        switch (pagesNum) {
            case num16:
                rtn = 16;
                break;
            case num9:
                rtn = 9;
                break;
            case num8:
                rtn = 8;
                break;
            case num6:
                rtn = 6;
                break;
            case num4:
                rtn = 4;
                break;
            case num2:
                rtn = 2;
                break;
            default:
                break;
        }
        return rtn;

    }

    public int getPrintPageCount() {
        return mPageCount;
    }

    public int getPrintedPageCount() {
        return mPrinted;
    }

    public int getStartPage() {
        return mStartPage;
    }

    public boolean hasValidPage() {
        return mPageCount > 0;
    }

    /**
     * Returns false when no range survives or a setting getter throws RemoteException. In that
     * case the page count is not computed.
     */
    public boolean init(PrintSetting setting, int lastPage) {
        mSetting = setting;
        boolean rtn = false;
        try {
            rtn = calRanges(lastPage);
            if (!rtn)
                return false;
            calPageCount(lastPage);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Does nothing when there are no ranges, leaving the cursor and printed count as they were.
     */
    public void resetPage() {
        if (mRanges.size() < 1) {
            return;
        }
        mCurRange = 0;
        mCurPage = mRanges.elementAt(0).start;
        mPrinted = 0;
    }

    /**
     * Even-only skips odd one-based pages, and any type other than all or even keeps only odd
     * pages. For even-only with range (1,4), successive calls return 1 and 3, then -2 once
     * exhausted, since -1 - mStartPage is -2.
     */
    public int getNextPage(PrintOutPages printPage) {
        mPrinted++;
        int p = getNextPage();
        if (printPage == PrintOutPages.wdPrintAllPages) {
            return p - mStartPage;
        } else if (printPage == PrintOutPages.wdPrintEvenPagesOnly) {
            while (p >= 0 && (p % 2 != 0)) {
                p = getNextPage();
            }
        } else {
            while (p >= 0 && (p % 2 != 1)) {
                p = getNextPage();
            }
        }
        return p - mStartPage;
    }

}
