/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * DialogItem: names a dialog of the writer; the app only hands it on.
 */
package cn.wps.moffice.client;

public class DialogItem {
}
