/*
 * Carries AidlCallback calls across a Binder. AidlStub is the receiving side: it unpacks a
 * transaction into a call of aidlCallback on the implementation. Its Proxy is the sending side and
 * packs the two strings into a Parcel. asInterface chooses between them, returning a same-process
 * Binder as it is and wrapping a remote one in a Proxy. Both sides must write and read the
 * interface token and the strings in the same order.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder side of AidlCallback, in the form aidl generates.
 */
public final class IDownloadCallback {

    private IDownloadCallback() {
    }

    public abstract static class AidlStub extends Binder implements AidlCallback {
        /**
         * This is the only transaction code: Proxy sends it and onTransact matches it.
         */
        static final int TRANSACTION_aidlCallback = IBinder.FIRST_CALL_TRANSACTION;

        public AidlStub() {
            // Registers this object under the descriptor so that queryLocalInterface finds it
            // within the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local result means the Binder lives in this process and can be called
            // directly, without parceling.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AidlCallback) {
                return (AidlCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_aidlCallback) {
                // Rejects a parcel whose interface token is not this descriptor.
                data.enforceInterface(DESCRIPTOR);
                // Reads action and then data, the order in which Proxy writes them.
                aidlCallback(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
            // Any other code is left to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AidlCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void aidlCallback(String action, String data) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(action);
                    in.writeString(data);
                    // Flag 0 makes the call synchronous, so the caller waits for the reply.
                    remote.transact(TRANSACTION_aidlCallback, in, out, 0);
                    // Rethrows here any exception that the receiving side wrote into the reply.
                    out.readException();
                } finally {
                    // Both parcels are returned to the pool even when transact throws.
                    out.recycle();
                    in.recycle();
                }
            }
        }
    }
}
