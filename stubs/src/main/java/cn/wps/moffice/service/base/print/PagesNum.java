/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * PagesNum: how many pages are printed on one sheet.
 */
package cn.wps.moffice.service.base.print;

public enum PagesNum {
    num1,
    num2,
    num4,
    num6,
    num8,
    num9,
    num16
}
