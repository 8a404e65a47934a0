/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the writer's callback AIDL
 * interface, known in torrirex under this name. Only what WpsOfficeService calls.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import cn.wps.moffice.client.DialogItem;

public interface WriterCallback extends IInterface {
    boolean dismissWriterDialog(DialogItem pItem) throws RemoteException;

    IDocument getDocument() throws RemoteException;

    String getPath4AIDL() throws RemoteException;

    String getVersion() throws RemoteException;

    boolean isActive() throws RemoteException;

    boolean registerOleControlAddOn(String pOleControlProgID, String pPartOfIID) throws RemoteException;

    boolean unregisterOleControlAddOn(String pOleControlProgID) throws RemoteException;

    abstract class Stub extends Binder implements WriterCallback {
        private static final String DESCRIPTOR = WriterCallback.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static WriterCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null in this stub, whereas a generated AIDL stub
            // wraps it in a proxy.
            return iin instanceof WriterCallback ? (WriterCallback) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
