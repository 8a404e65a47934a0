/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * PrintOutPages: all, odd or even pages.
 */
package cn.wps.moffice.service.base.print;

public enum PrintOutPages {
    wdPrintAllPages,
    wdPrintOddPagesOnly,
    wdPrintEvenPagesOnly
}
