/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the office service's public binder
 * AIDL interface, known in torrirex under this name: the interface and its stub. Only what
 * WpsOfficeService calls through it.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OfficeService2 extends IInterface {
    Documents getDocuments() throws RemoteException;

    abstract class Stub extends Binder implements OfficeService2 {
        private static final String DESCRIPTOR = OfficeService2.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OfficeService2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof OfficeService2 ? (OfficeService2) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
