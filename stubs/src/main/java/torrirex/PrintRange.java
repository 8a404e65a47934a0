/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): walks the pages a sheet print
 * covers (SheetPrinter), zero-based: the whole document (pages 0, 1, ... until the printer says
 * the range is over, its count unknown: 0), a from-to span (1-based in the settings) or a page
 * list such as "1,3-5" (setRangeOver then moves on to the list's next part). Only what
 * SheetPrinter calls.
 */
package torrirex;

import android.os.RemoteException;

import cn.wps.moffice.service.base.print.PrintOutRange;

import java.util.ArrayList;
import java.util.List;

public class PrintRange {
    private final List<int[]> ranges = new ArrayList<>();
    private boolean open;
    private int curRange;
    private int curPage;
    private int pageCount;
    private int printed;

    public boolean init(PrintSetting setting) {
        ranges.clear();
        open = false;
        curRange = 0;
        printed = 0;
        try {
            PrintOutRange range = setting.getPrintOutRange();
            if (range == PrintOutRange.wdPrintAllDocument) {
                open = true;
                ranges.add(new int[]{0, Integer.MAX_VALUE});
            } else if (range == PrintOutRange.wdPrintFormTo) {
                addRange(setting.getPrintStart(), setting.getPrintEnd());
            } else {
                for (String part : setting.getPrintPages().split(",")) {
                    String p = part.trim();
                    if (p.isEmpty()) {
                        continue;
                    }
                    int dash = p.indexOf('-');
                    if (dash < 0) {
                        int n = Integer.parseInt(p);
                        addRange(n, n);
                    } else {
                        addRange(Integer.parseInt(p.substring(0, dash).trim()), Integer.parseInt(p.substring(dash + 1).trim()));
                    }
                }
            }
        } catch (RemoteException | NumberFormatException e) {
            return false;
        }
        if (ranges.isEmpty()) {
            return false;
        }
        pageCount = 0;
        if (!open) {
            for (int[] r : ranges) {
                pageCount += r[1] - r[0] + 1;
            }
        }
        curPage = ranges.get(0)[0];
        return true;
    }

    private void addRange(int start, int end) {
        if (start >= 1 && end >= start) {
            ranges.add(new int[]{start - 1, end - 1});
        }
    }

    /** The next page to print, or -1 when all are done. */
    public int getNextPage() {
        while (curRange < ranges.size()) {
            int[] r = ranges.get(curRange);
            if (curPage <= r[1]) {
                printed++;
                return curPage++;
            }
            nextRange();
        }
        return -1;
    }

    /** The document has no more pages in the current part: go on with the next one. */
    public void setRangeOver() {
        if (printed > 0) {
            printed--;
        }
        nextRange();
    }

    private void nextRange() {
        curRange++;
        if (curRange < ranges.size()) {
            curPage = ranges.get(curRange)[0];
        }
    }

    public int getPrintPageCount() {
        return pageCount;
    }

    public int getPrintedPageCount() {
        return printed;
    }
}
