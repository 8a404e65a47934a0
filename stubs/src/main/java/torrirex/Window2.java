/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its window AIDL
 * interface, known in torrirex under this name. Only what Application2 calls: the interface and its
 * stub's asInterface, which hands back an object of this process; a binder of another process has
 * no proxy here and gives null.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface Window2 extends IInterface {
    abstract class Stub extends Binder implements Window2 {
        private static final String DESCRIPTOR = Window2.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static Window2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof Window2 ? (Window2) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
