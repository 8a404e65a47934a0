/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the open PDF documents' AIDL
 * interface, known in torrirex under this name (loaded by class name). Only what WpsOfficeService
 * calls.
 */
package torrirex;

import android.os.IInterface;
import android.os.RemoteException;

public interface PdfDocuments extends IInterface {
    PdfDocumentInterface open(String pPath, String pPassword) throws RemoteException;
}
