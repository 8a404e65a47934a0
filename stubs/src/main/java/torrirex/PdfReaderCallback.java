/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the PDF reader's callback AIDL
 * interface, known in torrirex under this name. Only what WpsOfficeService calls.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface PdfReaderCallback extends IInterface {
    PDFReader getPDFReader() throws RemoteException;

    String getPath() throws RemoteException;

    String getPath4AIDL() throws RemoteException;

    abstract class Stub extends Binder implements PdfReaderCallback {
        private static final String DESCRIPTOR = PdfReaderCallback.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PdfReaderCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof PdfReaderCallback ? (PdfReaderCallback) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
