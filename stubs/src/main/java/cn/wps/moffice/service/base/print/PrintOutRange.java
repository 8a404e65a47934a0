/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * PrintOutRange: the whole document, a from-to span (spelled "FormTo" as in the SDK) or a list
 * of pages.
 */
package cn.wps.moffice.service.base.print;

public enum PrintOutRange {
    wdPrintAllDocument,
    wdPrintFormTo,
    wdPrintRangeOfPages
}
