/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * PrintOrder: in which order several pages are placed on one sheet (repeat: the same page on
 * every cell).
 */
package cn.wps.moffice.service.base.print;

public enum PrintOrder {
    left2Right,
    top2Bottom,
    repeat
}
