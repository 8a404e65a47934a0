/*
 * Defines a Binder IPC interface for a table's rows: callers count rows, fetch one by index, add
 * one or several rows and read the shading. TableRowsStub is the service side, where onTransact
 * maps each incoming transaction code to the matching abstract method and writes the result or the
 * returned object's binder into the reply. TableRowsProxy is the client side: it writes the
 * interface token and arguments into a Parcel, sends the same code and reads the reply.
 * asInterface picks between the local object and a new proxy, so callers in the same process skip
 * marshalling.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TableRows extends IInterface {
    /**
     * The flag travels as an int, 1 for true and 0 for false; the stub treats any nonzero int as
     * true.
     */
    Row add(boolean flag) throws RemoteException;

    /**
     * The result comes back as a binder, and the proxy turns it into a TableRows again through
     * asInterface.
     */
    TableRows addRows(boolean flag, int count) throws RemoteException;

    /**
     * The only call whose reply carries a plain int instead of a binder.
     */
    int getCount() throws RemoteException;

    Row getRow(int index) throws RemoteException;

    Shading getShading() throws RemoteException;

    abstract class TableRowsStub extends Binder implements TableRows {
        /**
         * Interface token that the proxy writes first and the stub checks with enforceInterface;
         * the same text also appears inline in every method.
         */
        private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.table.Rows";

        /**
         * Codes pair with methods as 1 getCount, 2 getRow, 3 add, 4 addRows, 5 getShading;
         * onTransact and the proxy use these numbers as literals, so changing one code means
         * changing it in all three places.
         */
        static final int TRANSACTION_add = 3;

        static final int TRANSACTION_addRows = 4;

        static final int TRANSACTION_getCount = 1;

        static final int TRANSACTION_getRow = 2;

        static final int TRANSACTION_getShading = 5;

        public TableRowsStub() {
            // Registers this object under the descriptor so queryLocalInterface in the same
            // process returns it.
            attachInterface(this, "cn.wps.moffice.service.doc.table.Rows");
        }

        /**
         * Returns null for a null binder, casts a local TableRows and uses it directly, and
         * otherwise wraps the binder in a proxy that marshals every call.
         */
        public static TableRows asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface localInterface = binder.queryLocalInterface("cn.wps.moffice.service.doc.table.Rows");
            if (localInterface != null && localInterface instanceof TableRows)
                return (TableRows)localInterface;
            return new TableRowsProxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each branch enforces the token, reads arguments in the order the proxy wrote them, calls
         * the method, then writes the no-exception header before the result so the proxy's
         * readException finds it first.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                boolean flag = false;
                // Left null when the method returns null, so writeStrongBinder sends a null
                // binder.
                IBinder binder = null;
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code != 5) {
                                // 1598968902 is the interface descriptor query transaction
                                if (code != 1598968902)
                                    return super.onTransact(code, data, reply, flags);
                                reply.writeString("cn.wps.moffice.service.doc.table.Rows");
                                return true;
                            }
                            data.enforceInterface("cn.wps.moffice.service.doc.table.Rows");
                            Shading shading = getShading();
                            reply.writeNoException();
                            if (shading != null)
                                binder = shading.asBinder();
                            reply.writeStrongBinder(binder);
                            return true;
                        }
                        data.enforceInterface("cn.wps.moffice.service.doc.table.Rows");
                        // Reads the flag int and then the count, the order addRows in the proxy
                        // writes them; swapping the reads would mix the two values.
                        if (data.readInt() != 0)
                            flag = true;
                        TableRows rows = addRows(flag, data.readInt());
                        reply.writeNoException();
                        if (rows != null)
                            binder = rows.asBinder();
                        reply.writeStrongBinder(binder);
                        return true;
                    }
                    data.enforceInterface("cn.wps.moffice.service.doc.table.Rows");
                    if (data.readInt() != 0)
                        flag = true;
                    Row row = add(flag);
                    reply.writeNoException();
                    if (row != null)
                        binder = row.asBinder();
                    reply.writeStrongBinder(binder);
                    return true;
                }
                data.enforceInterface("cn.wps.moffice.service.doc.table.Rows");
                // The index goes straight to getRow with no range check in this method.
                Row row = getRow(data.readInt());
                reply.writeNoException();
                if (row != null)
                    binder = row.asBinder();
                reply.writeStrongBinder(binder);
                return true;
            }
            data.enforceInterface("cn.wps.moffice.service.doc.table.Rows");
            // Code 1 reply holds the exception header followed by the count.
            int count = getCount();
            reply.writeNoException();
            reply.writeInt(count);
            return true;
        }

        public static class TableRowsProxy implements TableRows {
            private IBinder mRemote;

            public TableRowsProxy(IBinder remote) {
                // Kept so asBinder can hand out the remote binder itself when this proxy is passed
                // on.
                this.mRemote = remote;
            }

            public Row add(boolean flag) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.table.Rows");
                    data.writeInt(flag ? 1 : 0);
                    // Flag 0 makes a blocking call that waits for the reply.
                    this.mRemote.transact(3, data, reply, 0);
                    // Rethrows an exception the service wrote in place of the no-exception header,
                    // before any result is read.
                    reply.readException();
                    return Row.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public TableRows addRows(boolean flag, int count) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.table.Rows");
                    data.writeInt(flag ? 1 : 0);
                    data.writeInt(count);
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                    // Goes through this interface's own asInterface, so a null binder gives null
                    // and a binder from the same process gives the local object.
                    return TableRowsStub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public int getCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.table.Rows");
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                    // Read after readException, in the same order onTransact wrote header then
                    // count.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                // Returns the same descriptor the stub attaches in its constructor.
                return "cn.wps.moffice.service.doc.table.Rows";
            }

            public Row getRow(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.table.Rows");
                    data.writeInt(index);
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    return Row.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public Shading getShading() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.table.Rows");
                    // No arguments follow the token; code 5 reaches the getShading branch.
                    this.mRemote.transact(5, data, reply, 0);
                    reply.readException();
                    return Shading.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
