package torrirex;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The download service's callback to its client (AIDL interface; its Binder side is
 * IDownloadCallback.AidlStub).
 */
public interface AidlCallback extends IInterface {

    String DESCRIPTOR = "torrirex.AidlCallback";

    void aidlCallback(String action, String data) throws RemoteException;
}
