/*
 * Defines a Binder interface with five calls and both ends of it: Proxy2 turns each call into a
 * transaction on a remote IBinder, and Stub decodes incoming transactions and runs its subclass's
 * implementation. Each request starts with the interface descriptor token, which the receiving
 * side checks before dispatching. Replies carry an exception header and, for getCreator only, a
 * long. asInterface picks between the local Stub object and a new Proxy2, so callers use the same
 * interface either way. Transaction codes 1 to 5 map to getApplication, getCreator, getParent,
 * addNodes and convertToShape.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface FreeformBuilder extends IInterface {

    void addNodes() throws RemoteException;

    void convertToShape() throws RemoteException;

    void getApplication() throws RemoteException;

    long getCreator() throws RemoteException;

    void getParent() throws RemoteException;

    abstract class Stub extends Binder implements FreeformBuilder {

        /**
         * Requests, checks and the descriptor reply all use the same literal string as this
         * constant, and they must match or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.FreeformBuilder";
        /**
         * The proxy and onTransact use literal numbers that equal these constants; changing one
         * side alone would route calls to the wrong method.
         */
        static final int TRANSACTION_addNodes = 4;
        static final int TRANSACTION_convertToShape = 5;
        static final int TRANSACTION_getApplication = 1;
        static final int TRANSACTION_getCreator = 2;
        static final int TRANSACTION_getParent = 3;

        public static class Proxy2 implements FreeformBuilder {

            private IBinder mRemote;

            public Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public void addNodes() throws RemoteException {
                // Parcels come from the pool and are returned in finally, even when transact or
                // readException throws.
                Parcel obtain = Parcel.obtain();

                Parcel obtain2 = Parcel.obtain();

                try {
                    obtain.writeInterfaceToken("cn.wps.moffice.service.doc.FreeformBuilder");

                    this.mRemote.transact(4, obtain, obtain2, 0);

                    // Rethrows any exception the remote Stub wrote into the reply instead of
                    // writeNoException.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void convertToShape() throws RemoteException {
                Parcel obtain = Parcel.obtain();

                Parcel obtain2 = Parcel.obtain();

                try {
                    obtain.writeInterfaceToken("cn.wps.moffice.service.doc.FreeformBuilder");

                    this.mRemote.transact(5, obtain, obtain2, 0);

                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void getApplication() throws RemoteException {
                Parcel obtain = Parcel.obtain();

                Parcel obtain2 = Parcel.obtain();

                try {
                    obtain.writeInterfaceToken("cn.wps.moffice.service.doc.FreeformBuilder");

                    this.mRemote.transact(1, obtain, obtain2, 0);

                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public long getCreator() throws RemoteException {
                long readLong;
                Parcel obtain = Parcel.obtain();

                Parcel obtain2 = Parcel.obtain();

                try {
                    obtain.writeInterfaceToken("cn.wps.moffice.service.doc.FreeformBuilder");

                    this.mRemote.transact(2, obtain, obtain2, 0);

                    obtain2.readException();

                    // Reads after readException because the Stub writes the no-exception header
                    // first and the long second; reversing either side would misread the reply.
                    readLong = obtain2.readLong();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return readLong;
            }

            public String getInterfaceDescriptor() {
                return "cn.wps.moffice.service.doc.FreeformBuilder";
            }

            @Override
            public void getParent() throws RemoteException {
                Parcel obtain = Parcel.obtain();

                Parcel obtain2 = Parcel.obtain();

                try {
                    obtain.writeInterfaceToken("cn.wps.moffice.service.doc.FreeformBuilder");

                    this.mRemote.transact(3, obtain, obtain2, 0);

                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface return it for
            // callers in the same process.
            attachInterface(this, "cn.wps.moffice.service.doc.FreeformBuilder");
        }

        public static FreeformBuilder asInterface(IBinder iBinder) {

            // A null binder yields null rather than a proxy.
            if (iBinder == null) {
                return null;
            }

            IInterface queryLocalInterface = iBinder.queryLocalInterface("cn.wps.moffice.service.doc.FreeformBuilder");

            // A local FreeformBuilder is returned as is, with no parceling; any other binder, such
            // as one from another process, is wrapped in a new Proxy2.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof FreeformBuilder)) ? new Proxy2(iBinder) : (FreeformBuilder) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Worked trace for code 2: the token is checked and getCreator runs. The reply then
            // gets the no-exception header followed by the long, matching the read order in
            // Proxy2.getCreator.
            if (i != 1) {

                if (i != 2) {

                    if (i != 3) {

                        if (i == 4) {

                            parcel.enforceInterface("cn.wps.moffice.service.doc.FreeformBuilder");

                            addNodes();

                            parcel2.writeNoException();

                            return true;

                        } else if (i == 5) {

                            parcel.enforceInterface("cn.wps.moffice.service.doc.FreeformBuilder");

                            convertToShape();

                            parcel2.writeNoException();

                            return true;

                        } else if (i != 1598968902) {

                            // Codes other than 1 to 5 and 1598968902 go to Binder's default
                            // handling.
                            return super.onTransact(i, parcel, parcel2, i2);

                        } else {

                            // This code answers with the descriptor alone, without
                            // enforceInterface or an exception header.
                            parcel2.writeString("cn.wps.moffice.service.doc.FreeformBuilder");

                            return true;
                        }

                    } else {

                        parcel.enforceInterface("cn.wps.moffice.service.doc.FreeformBuilder");

                        getParent();

                        parcel2.writeNoException();

                        return true;
                    }

                } else {

                    parcel.enforceInterface("cn.wps.moffice.service.doc.FreeformBuilder");

                    long creator = getCreator();

                    parcel2.writeNoException();

                    parcel2.writeLong(creator);

                    return true;
                }

            } else {

                parcel.enforceInterface("cn.wps.moffice.service.doc.FreeformBuilder");

                getApplication();

                parcel2.writeNoException();

                return true;
            }
        }
    }
}
