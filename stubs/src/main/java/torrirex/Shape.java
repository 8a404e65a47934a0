/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its shape AIDL
 * interface, known in torrirex under this name. Only what TextFrame calls: the interface and its
 * stub's asInterface, which hands back an object of this process; a binder of another process has
 * no proxy here and gives null.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface Shape extends IInterface {
    abstract class ShapeStub extends Binder implements Shape {
        private static final String DESCRIPTOR = Shape.class.getName();

        public ShapeStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static Shape asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof Shape ? (Shape) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
