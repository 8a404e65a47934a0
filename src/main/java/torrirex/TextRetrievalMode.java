/*
 * Defines an Android Binder interface in the AIDL pattern with no calls of its own. Stub is the
 * service-side Binder registered under DESCRIPTOR. asInterface gives callers either the local
 * object in the same process or a Proxy around the remote binder. onTransact answers only the
 * interface descriptor query.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TextRetrievalMode extends IInterface {

    public static abstract class Stub extends Binder implements TextRetrievalMode {
        /**
         * Both asInterface and onTransact rely on this string, so client and service must agree on
         * it.
         */
        private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.TextRetrievalMode";

        /**
         * Client-side wrapper that only holds the remote binder and declares no transaction calls.
         */
        public static class Proxy implements TextRetrievalMode {
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }
        }

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in the same process return
            // this object directly instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static TextRetrievalMode asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface, so calls go through a Proxy.
            // The instanceof check also sends a local object of another type to a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof TextRetrievalMode)) {
                return new Proxy(iBinder);
            }
            return (TextRetrievalMode) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION
            if (i != 1598968902) {
                // Other codes get Binder's default handling, since the interface defines no calls.
                return super.onTransact(i, parcel, parcel2, i2);
            }
            // The reply carries only the descriptor string, so a client can confirm which
            // interface the binder implements.
            parcel2.writeString(DESCRIPTOR);
            return true;
        }
    }
}
