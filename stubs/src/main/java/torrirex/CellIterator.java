/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its spreadsheet cell
 * iterator AIDL interface, known in torrirex under this name. Only what Worksheet calls: the
 * interface and its stub's asInterface, which hands back an object of this process; a binder of
 * another process has no proxy here and gives null.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface CellIterator extends IInterface {
    abstract class CellIteratorStub extends Binder implements CellIterator {
        private static final String DESCRIPTOR = CellIterator.class.getName();

        public CellIteratorStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static CellIterator asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof CellIterator ? (CellIterator) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
