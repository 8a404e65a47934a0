/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its print settings,
 * known in torrirex under this name. Only what PageRenderer and PrintPageCalculator read: which
 * pages to print (all, from-to, or a page list such as "1,3-5"), odd/even pages, pages per sheet
 * and print order. The getters declare RemoteException, as PrintPageCalculator expects.
 */
package torrirex;

import android.os.RemoteException;

import cn.wps.moffice.service.base.print.PagesNum;
import cn.wps.moffice.service.base.print.PrintOrder;
import cn.wps.moffice.service.base.print.PrintOutPages;
import cn.wps.moffice.service.base.print.PrintOutRange;

public class PrintSetting {
    private PrintOutRange printOutRange = PrintOutRange.wdPrintAllDocument;
    private int printStart;
    private int printEnd;
    private String printPages = "";
    private PrintOutPages printPageType = PrintOutPages.wdPrintAllPages;
    private PagesNum pagesPerSheet = PagesNum.num1;
    private PrintOrder printOrder = PrintOrder.repeat;

    public PrintOutRange getPrintOutRange() throws RemoteException {
        return printOutRange;
    }

    public void setPrintOutRange(PrintOutRange printOutRange) {
        this.printOutRange = printOutRange;
    }

    public int getPrintStart() throws RemoteException {
        return printStart;
    }

    public void setPrintStart(int printStart) {
        this.printStart = printStart;
    }

    public int getPrintEnd() throws RemoteException {
        return printEnd;
    }

    public void setPrintEnd(int printEnd) {
        this.printEnd = printEnd;
    }

    public String getPrintPages() throws RemoteException {
        return printPages;
    }

    public void setPrintPages(String printPages) {
        this.printPages = printPages;
    }

    public PrintOutPages getPrintPageType() throws RemoteException {
        return printPageType;
    }

    public void setPrintPageType(PrintOutPages printPageType) {
        this.printPageType = printPageType;
    }

    public PagesNum getPagesPerSheet() throws RemoteException {
        return pagesPerSheet;
    }

    public void setPagesPerSheet(PagesNum pagesPerSheet) {
        this.pagesPerSheet = pagesPerSheet;
    }

    public PrintOrder getPrintOrder() throws RemoteException {
        return printOrder;
    }

    public void setPrintOrder(PrintOrder printOrder) {
        this.printOrder = printOrder;
    }
}
