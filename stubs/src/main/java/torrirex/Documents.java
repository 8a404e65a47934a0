/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the open documents' AIDL
 * interface, known in torrirex under this name (the SDK's implementation is loaded by class name).
 * Only what WpsOfficeService calls.
 */
package torrirex;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

public interface Documents extends IInterface {
    IDocument openDocument(String pPath, String pPassword, Intent pIntent) throws RemoteException;

    IDocument openStreamDocument(String pPath, String pPassword, Intent pIntent) throws RemoteException;

    void add(IDocument pDoc) throws RemoteException;

    void remove(String pPath) throws RemoteException;

    void clear() throws RemoteException;
}
