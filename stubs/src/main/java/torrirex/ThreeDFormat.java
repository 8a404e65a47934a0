/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its 3-D format AIDL
 * interface, known in torrirex under this name. Only what TextFrame calls: the interface and its
 * stub's asInterface, which hands back an object of this process; a binder of another process has
 * no proxy here and gives null.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ThreeDFormat extends IInterface {
    abstract class Stub extends Binder implements ThreeDFormat {
        private static final String DESCRIPTOR = ThreeDFormat.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ThreeDFormat asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ThreeDFormat ? (ThreeDFormat) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
