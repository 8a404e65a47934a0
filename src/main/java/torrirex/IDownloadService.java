/*
 * Defines the Binder contract of the download service: a client calls callback with a name and its
 * AidlCallback, and the service receives both through onTransact. The service extends Stub. A
 * client gets a Proxy from asInterface when the Binder is in another process, and uses a
 * same-process Binder directly. The callback travels as a strong Binder and is turned back into an
 * AidlCallback on arrival by IDownloadCallback.AidlStub.asInterface.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The download service's Binder interface (AIDL, in the form aidl generates): the client hands
 * over the AidlCallback that receives every result.
 */
public interface IDownloadService extends IInterface {

    void callback(String name, AidlCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadService {
        /**
         * Proxy and Stub must use the same descriptor, or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "torrirex.IDownloadService";
        static final int TRANSACTION_callback = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDownloadService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDownloadService) {
                return (IDownloadService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_callback) {
                data.enforceInterface(DESCRIPTOR);
                // The string is read before the Binder, the order Proxy writes them. A null Binder
                // arrives as a null callback, because asInterface returns null for it.
                callback(data.readString(), IDownloadCallback.AidlStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDownloadService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void callback(String name, AidlCallback callback) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(name);
                    // A null callback is sent as a null Binder rather than causing an error.
                    in.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Flag 0 makes the call synchronous, so the caller blocks until the service
                    // returns.
                    remote.transact(TRANSACTION_callback, in, out, 0);
                    out.readException();
                } finally {
                    // The parcels are recycled in finally, so a RemoteException does not leave
                    // them unreturned.
                    out.recycle();
                    in.recycle();
                }
            }
        }
    }
}
