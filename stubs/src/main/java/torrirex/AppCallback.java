/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the app callback AIDL interface
 * (open and close the office app), known in torrirex under this name. Only what WpsOfficeService
 * calls.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface AppCallback extends IInterface {
    void closeApp() throws RemoteException;

    IAppService openApp() throws RemoteException;

    abstract class Stub extends Binder implements AppCallback {
        private static final String DESCRIPTOR = AppCallback.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AppCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof AppCallback ? (AppCallback) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
