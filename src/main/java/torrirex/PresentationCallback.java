/*
 * Defines a Binder IPC contract for four queries: two path strings, a Presentation object and an
 * active flag. Stub is the serving side and decodes incoming transactions in onTransact. Proxy2 is
 * the client side: it encodes each call into a Parcel and sends it through the remote IBinder.
 * Both sides must agree on the descriptor and the transaction codes. Each reply must be read in
 * the same order it was written.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PresentationCallback extends IInterface {
    String getPath() throws RemoteException;

    String getPath4AIDL() throws RemoteException;

    Presentation getPresentation() throws RemoteException;

    boolean isActive() throws RemoteException;

    /**
     * Serving side: subclasses supply the four query methods and inherit the Binder plumbing.
     */
    abstract class Stub extends Binder implements PresentationCallback {
        /**
         * These codes identify each method across processes and must be identical in Stub and
         * Proxy2; renumbering one side breaks calls from the other.
         */
        static final int TRANSACTION_getPath = 1;
        static final int TRANSACTION_getPresentation = 2;
        static final int TRANSACTION_isActive = 3;
        static final int TRANSACTION_getPath4AIDL = 4;
        /**
         * Proxy2 writes this as the interface token, onTransact checks it with enforceInterface,
         * and asInterface uses it as the key for local lookup.
         */
        private static final String DESCRIPTOR = "cn.wps.moffice.service.presentation.PresentationCallback";

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface return it
            // directly to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local object when queryLocalInterface finds a
         * PresentationCallback. Otherwise it returns a Proxy2 that forwards calls across
         * processes.
         */
        public static PresentationCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof PresentationCallback)) {
                return new Proxy2(obj);
            }
            return (PresentationCallback) iInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getPath:
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPath();
                    // writeNoException must come before the result, because the proxy calls
                    // readException before it reads the value.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                case TRANSACTION_getPresentation:
                    data.enforceInterface(DESCRIPTOR);
                    Presentation _result2 = getPresentation();
                    reply.writeNoException();
                    // A Presentation travels as its binder, and a null result is sent as a null
                    // binder. The client turns the binder back into a Presentation with
                    // Presentation.Stub.asInterface.
                    reply.writeStrongBinder(_result2 != null ? _result2.asBinder() : null);
                    return true;
                case TRANSACTION_isActive:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result3 = isActive();
                    reply.writeNoException();
                    // Booleans are encoded as 1 or 0, and the proxy treats any nonzero int as
                    // true.
                    reply.writeInt(_result3 ? 1 : 0);
                    return true;
                case TRANSACTION_getPath4AIDL:
                    data.enforceInterface(DESCRIPTOR);
                    String _result4 = getPath4AIDL();
                    reply.writeNoException();
                    reply.writeString(_result4);
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Holds the remote binder on the client side. Each method obtains two pooled Parcels,
         * sends one transaction and recycles both Parcels in finally, even when the call throws.
         */
        public static class Proxy2 implements PresentationCallback {
            private IBinder mRemote;

            public Proxy2(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String getPath() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a two-way call that blocks until the reply Parcel is
                    // filled.
                    mRemote.transact(TRANSACTION_getPath, data, reply, 0);
                    // Rethrows any exception the serving side wrote into the reply in place of a
                    // result.
                    reply.readException();
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public String getPath4AIDL() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getPath4AIDL, data, reply, 0);
                    reply.readException();
                    _result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public Presentation getPresentation() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Presentation presentation;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getPresentation, data, reply, 0);
                    reply.readException();
                    presentation = Presentation.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return presentation;
            }

            @Override
            public boolean isActive() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isActive, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
        }
    }
}
