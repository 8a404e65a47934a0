/*
 * Defines a Binder IPC interface for a collection of spreadsheet workbooks, with a client-side
 * proxy and a server-side stub that must agree on the wire format. Proxy2 writes the interface
 * token and arguments into a Parcel, calls transact with a fixed code and blocks for the reply. It
 * then reads back an int, an Intent or a binder that it wraps through the matching
 * Stub.asInterface. Stub.onTransact reverses each step: it checks the token, reads arguments in
 * the same order, calls the abstract method a subclass supplies and writes the result. asInterface
 * chooses between a same-process object and a new proxy.
 */
package torrirex;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException, which is raised when the cross-process call fails or when
 * the server reported an exception. Results that are interfaces arrive as binders and are wrapped
 * on the caller's side.
 */
public interface Workbooks extends IInterface {
    void add(Workbook workbook) throws RemoteException;

    void closeAll() throws RemoteException;

    ConstRecognisor constRecognisor() throws RemoteException;

    int getBookCount() throws RemoteException;

    /**
     * The extra travels with a leading 1/0 presence marker, and the returned Intent is null when
     * the reply's marker is 0.
     */
    Intent getBookExIntent(String name, String password, Intent extra) throws RemoteException;

    Workbook getWorkbook(int index) throws RemoteException;

    Workbook newBook() throws RemoteException;

    NumFormatter numFormat() throws RemoteException;

    Workbook openBook(String path, String password) throws RemoteException;

    /**
     * extra may be null; it is then sent as a lone 0 marker with no Intent body.
     */
    Workbook openBookEx(String path, String password, Intent extra) throws RemoteException;

    void quit() throws RemoteException;

    Workbook remove(String name) throws RemoteException;

    TestChart testChart() throws RemoteException;

    Workbook waitForWorkbook(String name) throws RemoteException;

    /**
     * Server-side base: a subclass implements the interface methods, and onTransact routes
     * incoming transactions to them. The TRANSACTION_ codes below form the contract with Proxy2,
     * which passes the same numbers as literals, so changing one side alone would dispatch calls
     * to the wrong method.
     */
    public static abstract class Stub extends Binder implements Workbooks {
        /**
         * Interface token that every proxy call writes first and that enforceInterface checks; the
         * constructor also registers this object under it for queryLocalInterface.
         */
        private static final String DESCRIPTOR = "cn.wps.moffice.service.spreadsheet.Workbooks";
        /**
         * Each code must stay unique and equal to the literal that Proxy2 passes to transact for
         * the same method; the codes are not in declaration order, with openBook at 1 and
         * waitForWorkbook at 14.
         */
        static final int TRANSACTION_add = 11;
        static final int TRANSACTION_closeAll = 6;
        static final int TRANSACTION_constRecognisor = 7;
        static final int TRANSACTION_getBookCount = 4;
        static final int TRANSACTION_getBookExIntent = 13;
        static final int TRANSACTION_getWorkbook = 5;
        static final int TRANSACTION_newBook = 3;
        static final int TRANSACTION_numFormat = 8;
        static final int TRANSACTION_openBook = 1;
        static final int TRANSACTION_openBookEx = 2;
        static final int TRANSACTION_quit = 10;
        static final int TRANSACTION_remove = 12;
        static final int TRANSACTION_testChart = 9;
        static final int TRANSACTION_waitForWorkbook = 14;

        /**
         * Client-side implementation used when the binder belongs to another process: each method
         * marshals its call into a fresh Parcel pair and reads the result back.
         */
        public static class Proxy2 implements Workbooks {
            /**
             * Binder of the remote object; all calls go through its transact, and asBinder returns
             * it unchanged.
             */
            private IBinder mRemote;

            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Returns the same token as Stub.DESCRIPTOR; if the two strings ever differ,
             * enforceInterface on the server rejects every call.
             */
            public String getInterfaceDescriptor() {
                return "cn.wps.moffice.service.spreadsheet.Workbooks";
            }

            @Override
            public Workbook openBook(String path, String password) throws RemoteException {
                // Parcels come from a recycled pool, and the finally block returns both even when
                // transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Token first, then the arguments in the exact order that case 1 of onTransact
                    // reads them: path, then password.
                    data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Workbooks");
                    data.writeString(path);
                    data.writeString(password);
                    // Flag 0 makes the call synchronous, so the reply is filled before transact
                    // returns.
                    this.mRemote.transact(1, data, reply, 0);
                    // Rethrows any exception the server wrote in place of a result; it must come
                    // before the result is read, because the server writes the exception header
                    // first.
                    reply.readException();
                    // A null binder in the reply becomes a null Workbook, since asInterface
                    // returns null for null.
                    Workbook _result = Workbook.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Workbook openBookEx(String path, String password, Intent extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Workbooks");
                    data.writeString(path);
                    data.writeString(password);
                    // Nullable Intent convention: a 1 marker followed by the Intent's fields, or a
                    // lone 0; the stub reads the int to decide whether to unparcel.
                    if (extra != null) {
                        data.writeInt(1);
                        extra.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    Workbook _result = Workbook.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Workbook newBook() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Workbooks");
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                    Workbook _result = Workbook.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getBookCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Workbooks");
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                    // The reply holds only the exception header followed by this int.
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Workbook getWorkbook(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Workbooks");
                    // No range check happens on this side; the raw index is sent to the server.
                    data.writeInt(index);
                    this.mRemote.transact(5, data, reply, 0);
                    reply.readException();
                    Workbook _result = Workbook.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void closeAll() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Workbooks");
                    this.mRemote.transact(6, data, reply, 0);
                    // No result is read, but readException still surfaces a failure on the server
                    // side.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public ConstRecognisor constRecognisor() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Workbooks");
                    this.mRemote.transact(7, data, reply, 0);
                    reply.readException();
                    // Wraps with ConstRecognisor.Stub rather than Workbook.Stub, because each
                    // returned interface type has its own asInterface.
                    ConstRecognisor _result = ConstRecognisor.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public NumFormatter numFormat() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Workbooks");
                    this.mRemote.transact(8, data, reply, 0);
                    reply.readException();
                    NumFormatter _result = NumFormatter.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public TestChart testChart() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Workbooks");
                    this.mRemote.transact(9, data, reply, 0);
                    reply.readException();
                    TestChart _result = TestChart.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void quit() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Workbooks");
                    this.mRemote.transact(10, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void add(Workbook book) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Workbooks");
                    // Sends the book's binder so the server receives a live reference; a null book
                    // is sent as a null binder and reaches the server as null.
                    data.writeStrongBinder(book != null ? book.asBinder() : null);
                    this.mRemote.transact(11, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Workbook remove(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Workbooks");
                    // Only the name is sent; the reply carries the removed workbook's binder, or
                    // null.
                    data.writeString(name);
                    this.mRemote.transact(12, data, reply, 0);
                    reply.readException();
                    Workbook _result = Workbook.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Intent getBookExIntent(String name, String passWord, Intent extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Workbooks");
                    data.writeString(name);
                    data.writeString(passWord);
                    if (extra != null) {
                        data.writeInt(1);
                        extra.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(13, data, reply, 0);
                    reply.readException();
                    // Mirrors case 13 of onTransact: a 0 marker means no Intent was returned,
                    // otherwise the Intent is rebuilt from the remaining reply bytes.
                    return reply.readInt() != 0 ? Intent.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Workbook waitForWorkbook(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Workbooks");
                    // Same wire shape as remove, one string in and one binder or null out; the
                    // call blocks for as long as the server takes to reply.
                    data.writeString(name);
                    this.mRemote.transact(14, data, reply, 0);
                    reply.readException();
                    Workbook _result = Workbook.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Returns the local object directly when the binder belongs to this process and implements
         * Workbooks, which avoids marshalling; otherwise it wraps the binder in a new Proxy2. A
         * Stub subclass passed in comes back as itself, while a binder received from another
         * process gets a proxy.
         */
        public static Workbooks asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds the object only if it registered itself under this
            // descriptor, as the Stub constructor does.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof Workbooks)) {
                return new Proxy2(obj);
            }
            return (Workbooks) iin;
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so that asInterface in the same process can
            // return it without a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION; that query skips the
            // switch and is answered with the descriptor string.
            if (code != 1598968902) {
                switch (code) {
                    case 1:
                        // Throws when the caller's token differs from DESCRIPTOR, so a call made
                        // against another interface never reaches openBook.
                        data.enforceInterface(descriptor);
                        // Java evaluates arguments left to right, so the first string read is the
                        // path and the second the password, matching the proxy's write order.
                        Workbook openedBook = openBook(data.readString(), data.readString());
                        // The no-exception header goes before the result because the proxy's
                        // readException consumes it first.
                        reply.writeNoException();
                        reply.writeStrongBinder(openedBook != null ? openedBook.asBinder() : null);
                        return true;
                    case 2:
                        data.enforceInterface(descriptor);
                        // The presence int is read after both strings and before the Intent body,
                        // matching the 1/0 marker the proxy writes.
                        Workbook openedBookEx = openBookEx(data.readString(), data.readString(), data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        reply.writeStrongBinder(openedBookEx != null ? openedBookEx.asBinder() : null);
                        return true;
                    case 3:
                        data.enforceInterface(descriptor);
                        Workbook createdBook = newBook();
                        reply.writeNoException();
                        reply.writeStrongBinder(createdBook != null ? createdBook.asBinder() : null);
                        return true;
                    case 4:
                        data.enforceInterface(descriptor);
                        int bookCount = getBookCount();
                        reply.writeNoException();
                        reply.writeInt(bookCount);
                        return true;
                    case 5:
                        data.enforceInterface(descriptor);
                        Workbook workbook = getWorkbook(data.readInt());
                        reply.writeNoException();
                        reply.writeStrongBinder(workbook != null ? workbook.asBinder() : null);
                        return true;
                    case 6:
                        data.enforceInterface(descriptor);
                        closeAll();
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface(descriptor);
                        ConstRecognisor recognisor = constRecognisor();
                        reply.writeNoException();
                        reply.writeStrongBinder(recognisor != null ? recognisor.asBinder() : null);
                        return true;
                    case 8:
                        data.enforceInterface(descriptor);
                        NumFormatter formatter = numFormat();
                        reply.writeNoException();
                        reply.writeStrongBinder(formatter != null ? formatter.asBinder() : null);
                        return true;
                    case 9:
                        data.enforceInterface(descriptor);
                        TestChart chart = testChart();
                        reply.writeNoException();
                        reply.writeStrongBinder(chart != null ? chart.asBinder() : null);
                        return true;
                    case 10:
                        data.enforceInterface(descriptor);
                        quit();
                        reply.writeNoException();
                        return true;
                    case 11:
                        data.enforceInterface(descriptor);
                        // The incoming binder is wrapped as a Workbook, so a null binder gives a
                        // null argument.
                        add(Workbook.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 12:
                        data.enforceInterface(descriptor);
                        Workbook removedBook = remove(data.readString());
                        reply.writeNoException();
                        reply.writeStrongBinder(removedBook != null ? removedBook.asBinder() : null);
                        return true;
                    case 13:
                        data.enforceInterface(descriptor);
                        Intent bookExIntent = getBookExIntent(data.readString(), data.readString(), data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                        reply.writeNoException();
                        if (bookExIntent != null) {
                            reply.writeInt(1);
                            // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which tells the
                            // Intent it is being written as a return value.
                            bookExIntent.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 14:
                        data.enforceInterface(descriptor);
                        Workbook awaitedBook = waitForWorkbook(data.readString());
                        reply.writeNoException();
                        reply.writeStrongBinder(awaitedBook != null ? awaitedBook.asBinder() : null);
                        return true;
                    // Any other code is left to Binder's base handling.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // Reached only for the interface query code; the reply is the descriptor alone, with
            // no exception header.
            reply.writeString(descriptor);
            return true;
        }
    }
}
