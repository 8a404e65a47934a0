/*
 * Stand-in for the WPS Office SDK (cn.wps.*, Kingsoft's vendor SDK, no public artifact).
 * ServiceInterface: the office service behind the app's bound Service.
 */
package cn.wps.moffice.util;

import android.content.Intent;
import android.os.IBinder;

public interface ServiceInterface {
    IBinder onBind(Intent intent);
}
