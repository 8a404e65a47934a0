/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the spreadsheet's callback AIDL
 * interface, known in torrirex under this name. Only what WpsOfficeService calls.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface SpreadsheetCallback extends IInterface {
    String getPath4AIDL() throws RemoteException;

    Workbook getWorkbook() throws RemoteException;

    boolean isActive() throws RemoteException;

    abstract class Stub extends Binder implements SpreadsheetCallback {
        private static final String DESCRIPTOR = SpreadsheetCallback.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SpreadsheetCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof SpreadsheetCallback ? (SpreadsheetCallback) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
