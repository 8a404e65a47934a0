/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its paragraph format
 * AIDL interface, known in torrirex under this name. Only what TableStyle and Style call: the
 * interface and its stub's asInterface, which hands back an object of this process; a binder of
 * another process has no proxy here and gives null.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ParagraphFormat extends IInterface {
    abstract class Stub extends Binder implements ParagraphFormat {
        private static final String DESCRIPTOR = ParagraphFormat.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ParagraphFormat asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ParagraphFormat ? (ParagraphFormat) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
