/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its tables collection
 * AIDL interface, known in torrirex under this name. Only what TableCell calls: the interface and
 * its stub's asInterface, which hands back an object of this process; a binder of another process
 * has no proxy here and gives null.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface Tables2 extends IInterface {
    abstract class Stub extends Binder implements Tables2 {
        private static final String DESCRIPTOR = Tables2.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static Tables2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof Tables2 ? (Tables2) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
