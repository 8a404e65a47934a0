/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its text frame AIDL
 * interface, known in torrirex under this name. Only what ShapeRange calls: the interface and its
 * stub's asInterface, which hands back an object of this process; a binder of another process has
 * no proxy here and gives null.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface TextFrame2 extends IInterface {
    abstract class Stub extends Binder implements TextFrame2 {
        private static final String DESCRIPTOR = TextFrame2.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TextFrame2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof TextFrame2 ? (TextFrame2) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
