/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its shape callback
 * AIDL interface, known in torrirex under this name. Only what TextFrame calls: the interface and
 * its stub's asInterface, which hands back an object of this process; a binder of another process
 * has no proxy here and gives null.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ShapeCallback extends IInterface {
    abstract class Stub extends Binder implements ShapeCallback {
        private static final String DESCRIPTOR = ShapeCallback.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ShapeCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ShapeCallback ? (ShapeCallback) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
