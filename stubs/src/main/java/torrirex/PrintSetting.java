/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its print settings,
 * known in torrirex under this name. Only the type that PageRenderer.init takes; it carries no
 * settings here.
 */
package torrirex;

public class PrintSetting {
}
