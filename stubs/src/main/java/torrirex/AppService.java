/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the app service's AIDL interface
 * (the document, spreadsheet, slide and PDF services), known in torrirex under this name: the
 * interface and its stub. Only what WpsOfficeService calls through it.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface AppService extends IInterface {
    abstract class Stub extends Binder implements AppService {
        private static final String DESCRIPTOR = AppService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AppService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof AppService ? (AppService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
