/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the office apps
 * object that the office service hands out (WpsOfficeService), made with the service's context
 * and inner binder. Only what WpsOfficeService calls: its constructor.
 */
package torrirex;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;

public class OfficeAppLauncher extends Binder implements Apps {
    private final Context context;
    private final OfficeService service;

    public OfficeAppLauncher(Context context, OfficeService service) {
        this.context = context;
        this.service = service;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
