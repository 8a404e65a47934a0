/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its open-file
 * callback AIDL interface, known in torrirex under this name. Only what OfficeEventListener calls:
 * the interface and its stub's asInterface, which hands back an object of this process; a binder of
 * another process has no proxy here and gives null.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OpenFileCallback extends IInterface {
    abstract class Stub extends Binder implements OpenFileCallback {
        private static final String DESCRIPTOR = OpenFileCallback.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OpenFileCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof OpenFileCallback ? (OpenFileCallback) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
