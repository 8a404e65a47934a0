/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its soft edge format
 * AIDL interface, known in torrirex under this name. Only what ShapeRange and InlineShape call: the
 * interface and its stub's asInterface, which hands back an object of this process; a binder of
 * another process has no proxy here and gives null.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface SoftEdgeFormat extends IInterface {
    abstract class Stub extends Binder implements SoftEdgeFormat {
        private static final String DESCRIPTOR = SoftEdgeFormat.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SoftEdgeFormat asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof SoftEdgeFormat ? (SoftEdgeFormat) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
