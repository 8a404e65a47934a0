/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its document AIDL
 * interface, known in torrirex under this name. Only what Application2 and WpsOfficeService call (getSelection), the interface and its
 * stub's asInterface, which hands back an object of this process; a binder of another process has
 * no proxy here and gives null.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDocument extends IInterface {
    /** The document's selection (WpsOfficeService). */
    Selection getSelection() throws RemoteException;

    abstract class Stub extends Binder implements IDocument {
        private static final String DESCRIPTOR = IDocument.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDocument asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IDocument ? (IDocument) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
