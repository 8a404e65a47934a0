/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the office apps' AIDL interface,
 * known in torrirex under this name. Only what WpsOfficeService calls.
 */
package torrirex;

import android.os.IInterface;

public interface Apps extends IInterface {
}
