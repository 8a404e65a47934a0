/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its print settings,
 * known in torrirex under this name. Only what PageRenderer and PrintPageCalculator read: which
 * pages to print (all, from-to, or a page list such as "1,3-5"), odd/even pages, pages per sheet
 * and print order; for PageImageExporter and SheetPrinter also printing to files (and their
 * folder), grid lines, the zoomed paper size in points, the sheet item to print and the number of
 * copies. The getters declare RemoteException, as PrintPageCalculator expects.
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
    private boolean printToFile;
    private String outputPath = "";
    private boolean drawLines;
    private float printZoomPaperWidth = 595f;
    private float printZoomPaperHeight = 842f;
    private int printItem;
    private int printCopies = 1;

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

    public boolean getPrintToFile() throws RemoteException {
        return printToFile;
    }

    public void setPrintToFile(boolean printToFile) {
        this.printToFile = printToFile;
    }

    public String getOutputPath() throws RemoteException {
        return outputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public boolean getDrawLines() throws RemoteException {
        return drawLines;
    }

    public void setDrawLines(boolean drawLines) {
        this.drawLines = drawLines;
    }

    public float getPrintZoomPaperWidth() throws RemoteException {
        return printZoomPaperWidth;
    }

    public float getPrintZoomPaperHeight() throws RemoteException {
        return printZoomPaperHeight;
    }

    public void setPrintZoomPaperSize(float width, float height) {
        this.printZoomPaperWidth = width;
        this.printZoomPaperHeight = height;
    }

    public int getPrintItem() throws RemoteException {
        return printItem;
    }

    public void setPrintItem(int printItem) {
        this.printItem = printItem;
    }

    public int getPrintCopies() throws RemoteException {
        return printCopies;
    }

    public void setPrintCopies(int printCopies) {
        this.printCopies = printCopies;
    }
}
