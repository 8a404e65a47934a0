/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the opened app's AIDL interface,
 * known in torrirex under this name; WpsOfficeService only hands it on.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IAppService extends IInterface {
    abstract class Stub extends Binder implements IAppService {
        private static final String DESCRIPTOR = IAppService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IAppService ? (IAppService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
