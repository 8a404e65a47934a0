/*
 * Defines a Binder interface for a remote collection of grouped shapes, with both ends of its wire
 * protocol. A caller gets an IGroupShapes from asInterface: in the same process this is the local
 * stub itself, otherwise a GroupShapesProxy that turns each call into a numbered transaction.
 * GroupShapesStub.onTransact reads that number, checks the interface token, calls the matching
 * abstract method and writes the result back. Both ends must agree on the descriptor string, the
 * codes 1 to 6 and the order of values in each parcel.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.wps.moffice.service.Variant;

/**
 * Results that are objects travel as binders, and the proxy side rebuilds them through the
 * matching type's asInterface.
 */
public interface IGroupShapes extends IInterface
{
    /**
     * Serving side: a subclass supplies the six abstract methods, and this class decodes incoming
     * transactions into calls on them.
     */
    abstract class GroupShapesStub extends Binder implements IGroupShapes
    {
        /**
         * Token written first in every request and checked by enforceInterface; the literal copies
         * of this string below must stay equal to it, or every call is rejected.
         */
        private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.GroupShapes";
        /**
         * Transaction code for each method; onTransact and the proxy use the same numbers as
         * literals, so a change here must be made there too.
         */
        static final int TRANSACTION_Range = 6;
        static final int TRANSACTION_getApplication = 1;
        static final int TRANSACTION_getCount = 2;
        static final int TRANSACTION_getCreator = 3;
        static final int TRANSACTION_getParent = 4;
        static final int TRANSACTION_item = 5;

        public GroupShapesStub()
        {
            // Registers this object under the descriptor so queryLocalInterface in the same
            // process finds it and no proxy is built.
            attachInterface(this, "cn.wps.moffice.service.doc.GroupShapes");
        }

        public static IGroupShapes asInterface(IBinder iBinder)
        {
            // A null binder gives a null interface rather than a proxy.
            if (iBinder == null)
                return null;

            IInterface iInterface = iBinder.queryLocalInterface("cn.wps.moffice.service.doc.GroupShapes");
            // Same-process case: the stub is returned directly, so calls skip parceling.
            if ((iInterface != null) && ((iInterface instanceof IGroupShapes)))
                return (IGroupShapes)iInterface;

            // Otherwise every call goes through the proxy and the remote binder.
            return new GroupShapesProxy(iBinder);
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            switch (code)
            {
                default:
                    // Codes not listed here go to the Binder base class.
                    return super.onTransact(code, data, reply, flags);
                // This code is answered by writing just the descriptor, with no token check and no
                // exception header, so a client can learn which interface the binder serves.
                case 1598968902:
                    reply.writeString("cn.wps.moffice.service.doc.GroupShapes");
                    return true;
                case 1:
                {
                    // Each case checks the token first; a request written for another interface
                    // throws before the method runs.
                    data.enforceInterface("cn.wps.moffice.service.doc.GroupShapes");
                    IInterface application = getApplication();
                    // The no-exception header must precede the result, because the proxy's
                    // readException reads it first.
                    reply.writeNoException();
                    // A null result is sent as a null binder.
                    reply.writeStrongBinder(application != null ? application.asBinder() : null);
                    return true;
                }
                case 2:
                {
                    data.enforceInterface("cn.wps.moffice.service.doc.GroupShapes");
                    long count = getCount();
                    reply.writeNoException();
                    reply.writeLong(count);
                    return true;
                }
                case 3:
                {
                    data.enforceInterface("cn.wps.moffice.service.doc.GroupShapes");
                    long creator = getCreator();
                    reply.writeNoException();
                    reply.writeLong(creator);
                    return true;
                }
                case 4:
                {
                    data.enforceInterface("cn.wps.moffice.service.doc.GroupShapes");
                    Variant parent = getParent();
                    reply.writeNoException();
                    if (parent != null)
                    {
                        // Presence flag: 1 followed by the Variant's fields, or 0 alone for null;
                        // the proxy reads this flag before deciding whether to unparcel.
                        reply.writeInt(1);
                        parent.writeToParcel(reply, 1);
                        return true;
                    }

                    reply.writeInt(0);
                    return true;
                }
                case 5:
                {
                    data.enforceInterface("cn.wps.moffice.service.doc.GroupShapes");
                    // The index is read at the same position the proxy wrote it, right after the
                    // token.
                    IInterface shape = item(data.readInt());
                    reply.writeNoException();
                    reply.writeStrongBinder(shape != null ? shape.asBinder() : null);
                    return true;
                }
                case 6:
                {
                    data.enforceInterface("cn.wps.moffice.service.doc.GroupShapes");
                    // Same pattern as item, but the returned object is a ShapeRange.
                    IInterface range = Range(data.readInt());
                    reply.writeNoException();
                    reply.writeStrongBinder(range != null ? range.asBinder() : null);
                    return true;
                }
            }
        }

        /**
         * Calling side: holds the remote binder and turns each interface method into one
         * transaction that waits for the reply.
         */
        public static class GroupShapesProxy implements IGroupShapes
        {
            private IBinder mRemote;

            public GroupShapesProxy(IBinder iBinder)
            {
                this.mRemote = iBinder;
            }

            public ShapeRange Range(int index)
                    throws RemoteException
            {
                // Both parcels come from the pool and are recycled in finally, so they are given
                // back even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.GroupShapes");
                    data.writeInt(index);
                    // Flags 0 makes a two-way call that blocks until the stub has written the
                    // reply.
                    this.mRemote.transact(6, data, reply, 0);
                    // Rethrows an exception the stub wrote in place of a result; on success it
                    // consumes the no-exception header so the result can be read next.
                    reply.readException();
                    return ShapeRange.ShapeRangeStub.asInterface(reply.readStrongBinder());
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the remote binder, not this proxy, so passing the proxy on hands over the
             * original remote object.
             */
            public IBinder asBinder()
            {
                return this.mRemote;
            }

            public Application2 getApplication()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.GroupShapes");
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                    Application2 application = Application2.Stub.asInterface(reply.readStrongBinder());
                    return application;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public long getCount()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.GroupShapes");
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    long count = reply.readLong();
                    return count;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public long getCreator()
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.GroupShapes");
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                    long creator = reply.readLong();
                    return creator;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor()
            {
                // Same string as DESCRIPTOR, repeated here as a literal.
                return "cn.wps.moffice.service.doc.GroupShapes";
            }

            public Variant getParent() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.GroupShapes");
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();

                    Variant parent = null;
                    // Reads the presence flag written by the stub; for 0 the method returns null
                    // without reading further.
                    if (reply.readInt() != 0)
                        parent = Variant.CREATOR.createFromParcel(reply);

                    return parent;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public Shape item(int index) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.GroupShapes");
                    // Example: item(2) sends the token, then 2, under code 5; the stub reads 2
                    // back and calls its own item(2).
                    data.writeInt(index);
                    this.mRemote.transact(5, data, reply, 0);
                    reply.readException();
                    Shape shape = Shape.ShapeStub.asInterface(reply.readStrongBinder());
                    return shape;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Implemented by a stub subclass on the serving side and by GroupShapesProxy on the calling
     * side.
     */
    public abstract Application2 getApplication()
            throws RemoteException;

    public abstract long getCreator()
            throws RemoteException;

    public abstract Variant getParent()
            throws RemoteException;

    public abstract long getCount()
            throws RemoteException;

    /**
     * The index is passed through unchanged; neither end of the transport checks its range.
     */
    public abstract Shape item(int index)
            throws RemoteException;

    /**
     * Takes an int index and, like item, returns an object that travels as a binder.
     */
    public abstract ShapeRange Range(int index)
            throws RemoteException;
}
