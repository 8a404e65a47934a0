/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its canvas items AIDL
 * interface, known in torrirex under this name. Only what ShapeRange calls: the interface and its
 * stub's asInterface, which hands back an object of this process; a binder of another process has
 * no proxy here and gives null.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface CanvasItems extends IInterface {
    abstract class Stub extends Binder implements CanvasItems {
        private static final String DESCRIPTOR = CanvasItems.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static CanvasItems asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof CanvasItems ? (CanvasItems) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
