/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the office service's inner binder
 * AIDL interface, known in torrirex under this name: the interface and its stub. Only what
 * WpsOfficeService calls through it.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import cn.wps.moffice.client.DialogItem;

public interface OfficeService extends IInterface {
    boolean dismissWriterDialog(DialogItem pItem) throws RemoteException;

    IDocument getActiveDocument() throws RemoteException;

    Presentation getActivePresentation() throws RemoteException;

    Workbook getActiveWorkbook() throws RemoteException;

    String getVersion() throws RemoteException;

    boolean registerOleControlAddOn(String pOleControlProgID, String pPartOfIID) throws RemoteException;

    boolean unregisterOleControlAddOn(String pOleControlProgID) throws RemoteException;

    abstract class Stub extends Binder implements OfficeService {
        private static final String DESCRIPTOR = OfficeService.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static OfficeService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof OfficeService ? (OfficeService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
