/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its OLE object AIDL
 * interface, known in torrirex under this name. Only what InlineShape calls: the interface and its
 * stub's asInterface, which hands back an object of this process; a binder of another process has
 * no proxy here and gives null.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OleObject extends IInterface {
    abstract class Stub extends Binder implements OleObject {
        private static final String DESCRIPTOR = OleObject.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OleObject asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof OleObject ? (OleObject) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
