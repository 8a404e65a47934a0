/*
 * Defines a Binder interface for a table's column collection, with both sides in one place.
 * TableColumnsStub receives transactions in the serving process and hands each code to the local
 * implementation. Proxy2 turns calls in the client into Parcels and sends them over an IBinder.
 * Both sides must agree on the descriptor, the transaction codes, and the order of arguments.
 * Returned columns, collections and shading travel as binders and are wrapped again through their
 * own asInterface.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TableColumns extends IInterface {
    TableColumn add(boolean arg0) throws RemoteException;

    TableColumns addColumns(boolean arg0, int arg1) throws RemoteException;

    TableColumn getColumn(int arg0) throws RemoteException;

    int getCount() throws RemoteException;

    Shading getShading() throws RemoteException;

    public abstract class TableColumnsStub extends Binder implements TableColumns {

        /**
         * These codes are the only link between a proxy call and a stub case, so a code must match
         * on both sides. They run from 1, the value of IBinder.FIRST_CALL_TRANSACTION, and are not
         * in declaration order.
         */
        static final int TRANSACTION_add = 3;
        static final int TRANSACTION_addColumns = 4;
        static final int TRANSACTION_getColumn = 2;
        static final int TRANSACTION_getCount = 1;
        static final int TRANSACTION_getShading = 5;
        /**
         * Written by the proxy as the interface token, checked by enforceInterface in the stub,
         * and used as the key for queryLocalInterface.
         */
        private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.table.Columns";

        public TableColumnsStub() {
            // Registering this object under the descriptor makes queryLocalInterface return it to
            // callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in the same process gives the local object, so calls
         * skip marshalling. Any other binder is wrapped in a Proxy2.
         */
        public static TableColumns asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof TableColumns)) {
                return (TableColumns) iin;
            }
            return new Proxy2(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the interface token first, then reads arguments in the order the proxy
         * wrote them. It calls the implementation, writes the no-exception header, and then writes
         * the result. Returning true marks the code as handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case TRANSACTION_getCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getColumn: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    TableColumn _result = getColumn(_arg0);
                    reply.writeNoException();
                    // A null result is sent as a null binder, and asInterface on the client side
                    // turns it back into null.
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_add: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    // The proxy sends true as 1 and false as 0. Here any nonzero int is read as
                    // true.
                    _arg0 = data.readInt() != 0;
                    TableColumn _result = add(_arg0);
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_addColumns: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    _arg0 = data.readInt() != 0;
                    int _arg1;
                    // The boolean is read before the int, matching the order the proxy writes at
                    // 303 and 304.
                    _arg1 = data.readInt();
                    TableColumns _result = addColumns(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getShading: {
                    data.enforceInterface(DESCRIPTOR);
                    Shading _result = getShading();
                    reply.writeNoException();
                    reply.writeStrongBinder((_result != null) ? _result.asBinder() : null);
                    return true;
                }
                // This request for the descriptor is answered without checking the interface
                // token.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            // Codes not matched above are left to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy2 implements TableColumns {
            private IBinder mRemote;

            public Proxy2(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public TableColumn add(boolean arg0) throws RemoteException {
                // Parcels come from a pool. The finally block returns both to the pool even if
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                TableColumn _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((arg0 ? 1 : 0));
                    // Flags of 0 make this a blocking call that waits for the reply.
                    mRemote.transact(TRANSACTION_add, _data, _reply, 0);
                    // Rethrows an exception written by the serving side. Otherwise it consumes the
                    // no-exception header so the next read is the result.
                    _reply.readException();
                    _result = TableColumn.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public TableColumns addColumns(boolean arg0, int arg1) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                TableColumns _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((arg0 ? 1 : 0));
                    _data.writeInt(arg1);
                    mRemote.transact(TRANSACTION_addColumns, _data, _reply, 0);
                    _reply.readException();
                    // The returned collection is wrapped through asInterface, so it may be a local
                    // object or another Proxy2.
                    _result = TableColumnsStub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this, so passing the proxy onward sends
                // the real remote object.
                return mRemote;
            }

            @Override
            public TableColumn getColumn(int arg0) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                TableColumn _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The column index travels as a plain int, and the stub reads it back at 230.
                    _data.writeInt(arg0);
                    mRemote.transact(TRANSACTION_getColumn, _data, _reply, 0);
                    _reply.readException();
                    _result = TableColumn.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCount, _data, _reply, 0);
                    _reply.readException();
                    // Valid only after readException, because the stub writes the no-exception
                    // header before the count.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Not part of the TableColumns interface; it returns the same descriptor the proxy
             * writes as its token.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public Shading getShading() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Shading _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getShading, _data, _reply, 0);
                    _reply.readException();
                    // A null binder in the reply becomes a null Shading.
                    _result = Shading.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }
    }
}
