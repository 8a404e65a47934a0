/*
 * Defines a Binder IPC contract with eight calls that register and unregister four kinds of
 * service callback (presentation, spreadsheet, writer and PDF), each passed across as a binder. A
 * server extends Stub and implements the eight methods, and Stub.onTransact unpacks each incoming
 * Parcel by its transaction code and dispatches to the matching method. Clients get an
 * AppInnerService from Stub.asInterface, which returns the local object when caller and server
 * share a process, or otherwise a Proxy that packs each call into a Parcel, sends it with transact
 * and unpacks the reply. Proxy and onTransact must agree on two things: each method's numeric
 * code, and the write order of interface token first, then the service binder.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method can throw RemoteException, because a remote peer may die or fail while the call is
 * in flight.
 */
public interface AppInnerService extends IInterface {
    public void registerPptService(PptService service) throws RemoteException;

    public void unregisterPptService(PptService service) throws RemoteException;

    public void registerSsService(SpreadsheetService service) throws RemoteException;

    public void unregisterSsService(SpreadsheetService service) throws RemoteException;

    public void registerWriterService(WriterService service) throws RemoteException;

    public void unregisterWriterService(WriterService service) throws RemoteException;

    public void registerPdfService(PdfService service) throws RemoteException;

    public void unregisterPdfService(PdfService service) throws RemoteException;

    abstract class Stub extends Binder implements AppInnerService {
        /**
         * Every literal copy of this string in attachInterface, queryLocalInterface,
         * enforceInterface, writeInterfaceToken and the descriptor replies must stay equal to this
         * value, or local lookup and token checks stop matching.
         */
        private static final String DESCRIPTOR = "cn.wps.moffice.service.common.oem.AppInnerService";
        /**
         * The switch in onTransact and the transact calls in Proxy use the numbers 1 to 8 as
         * literals, so these constants and those literals must be changed together.
         */
        static final int TRANSACTION_registerPptService = 1;
        static final int TRANSACTION_unregisterPptService = 2;
        static final int TRANSACTION_registerSsService = 3;
        static final int TRANSACTION_unregisterSsService = 4;
        static final int TRANSACTION_registerWriterService = 5;
        static final int TRANSACTION_unregisterWriterService = 6;
        static final int TRANSACTION_registerPdfService = 7;
        static final int TRANSACTION_unregisterPdfService = 8;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface on this binder in
            // the same process returns it directly instead of a Proxy.
            this.attachInterface(this, "cn.wps.moffice.service.common.oem.AppInnerService");
        }

        /**
         * Returns null for a null binder. A non-null binder becomes either the in-process
         * implementation or a new Proxy around it.
         */
        public static AppInnerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("cn.wps.moffice.service.common.oem.AppInnerService");
                // The instanceof check guards against a local object attached under the same
                // descriptor that does not implement this interface; in that case the binder is
                // wrapped in a Proxy as if it were remote.
                return localInterface != null && localInterface instanceof AppInnerService ? (AppInnerService) localInterface : new Proxy(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Reads and checks the interface token that Proxy writes first; a mismatched
                    // token makes the call fail before any argument is read.
                    data.enforceInterface("cn.wps.moffice.service.common.oem.AppInnerService");
                    // The binder is read right after the token, matching the Proxy write order,
                    // and is turned back into a typed service interface before the implementation
                    // sees it.
                    this.registerPptService(PptService.Stub.asInterface(data.readStrongBinder()));
                    // Writes the no-exception marker that the caller's reply.readException
                    // consumes; it runs only after the implementation has returned.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("cn.wps.moffice.service.common.oem.AppInnerService");
                    this.unregisterPptService(PptService.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("cn.wps.moffice.service.common.oem.AppInnerService");
                    this.registerSsService(SpreadsheetService.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("cn.wps.moffice.service.common.oem.AppInnerService");
                    this.unregisterSsService(SpreadsheetService.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("cn.wps.moffice.service.common.oem.AppInnerService");
                    this.registerWriterService(WriterService.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("cn.wps.moffice.service.common.oem.AppInnerService");
                    this.unregisterWriterService(WriterService.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("cn.wps.moffice.service.common.oem.AppInnerService");
                    this.registerPdfService(PdfService.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface("cn.wps.moffice.service.common.oem.AppInnerService");
                    this.unregisterPdfService(PdfService.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    // interface descriptor query
                    reply.writeString("cn.wps.moffice.service.common.oem.AppInnerService");
                    return true;
                default:
                    // Lets the base Binder handle the remaining system transaction codes.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * The client-side half: each method turns a call into a synchronous transaction on the
         * wrapped binder.
         */
        public static class Proxy implements AppInnerService {
            /**
             * The binder of the remote Stub. Every call is sent through it, and asBinder returns
             * it.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not the Proxy, so passing a Proxy on to another call
                // sends the original binder again.
                return this.mRemote;
            }

            /**
             * Not part of the interface. It returns the same descriptor the Stub writes for the
             * descriptor query.
             */
            public String getInterfaceDescriptor() {
                return "cn.wps.moffice.service.common.oem.AppInnerService";
            }

            @Override
            public void registerPptService(PptService service) throws RemoteException {
                // Parcels come from a shared pool and must be recycled, which the finally block
                // ensures even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The token must be written first, because onTransact calls enforceInterface
                    // before reading anything else.
                    data.writeInterfaceToken("cn.wps.moffice.service.common.oem.AppInnerService");
                    // A null service is sent as a null binder rather than rejected here.
                    data.writeStrongBinder(service != null ? service.asBinder() : null);
                    // Flags 0 makes the call synchronous: it blocks until the server's onTransact
                    // has written the reply. Code 1 must equal case 1 in onTransact.
                    this.mRemote.transact(1, data, reply, 0);
                    // Rethrows on the caller's side any exception the server recorded in the
                    // reply, and otherwise consumes the no-exception marker.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void unregisterPptService(PptService service) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.common.oem.AppInnerService");
                    data.writeStrongBinder(service != null ? service.asBinder() : null);
                    // Code 2 routes to case 2, unregisterPptService. The remaining methods follow
                    // the same pattern with codes 3 to 8.
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void registerSsService(SpreadsheetService service) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.common.oem.AppInnerService");
                    data.writeStrongBinder(service != null ? service.asBinder() : null);
                    // Code 3 must stay paired with case 3, which decodes the binder as a
                    // SpreadsheetService.
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void unregisterSsService(SpreadsheetService service) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.common.oem.AppInnerService");
                    data.writeStrongBinder(service != null ? service.asBinder() : null);
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void registerWriterService(WriterService service) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.common.oem.AppInnerService");
                    data.writeStrongBinder(service != null ? service.asBinder() : null);
                    this.mRemote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void unregisterWriterService(WriterService service) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.common.oem.AppInnerService");
                    data.writeStrongBinder(service != null ? service.asBinder() : null);
                    this.mRemote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void registerPdfService(PdfService service) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.common.oem.AppInnerService");
                    data.writeStrongBinder(service != null ? service.asBinder() : null);
                    // Code 7 must stay paired with case 7, which decodes the binder as a
                    // PdfService.
                    this.mRemote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void unregisterPdfService(PdfService service) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.common.oem.AppInnerService");
                    data.writeStrongBinder(service != null ? service.asBinder() : null);
                    this.mRemote.transact(8, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}
