/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the open PDF readers' AIDL
 * interface, known in torrirex under this name (loaded by class name). Only what WpsOfficeService
 * calls.
 */
package torrirex;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

public interface PDFReaders extends IInterface {
    PDFReader openPDFReader(String pPath, String pPassword, Intent pIntent) throws RemoteException;

    void add(PDFReader pReader) throws RemoteException;

    void remove(String pPath) throws RemoteException;
}
