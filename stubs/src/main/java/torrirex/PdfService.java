/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its PDF service AIDL
 * interface, known in torrirex under this name. Only what AppInnerService calls: the interface and
 * its stub's asInterface, which hands back an object of this process; a binder of another process
 * has no proxy here and gives null.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface PdfService extends IInterface {
    abstract class Stub extends Binder implements PdfService {
        private static final String DESCRIPTOR = PdfService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PdfService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof PdfService ? (PdfService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
