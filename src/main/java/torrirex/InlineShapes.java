/*
 * Defines a Binder remote interface for a collection of inline shapes, with two sides: Stub, which
 * a service extends to receive calls, and Proxy2, which a client uses to send them. A proxy method
 * writes the interface token and its arguments into a parcel, sends it with a fixed transaction
 * code, then reads back an exception header and any result. Stub.onTransact checks the token,
 * reads the same fields in the same order, calls the local implementation and writes the reply.
 * Shapes, ranges and SmartArt cross as binder references, rebuilt on arrival by each type's
 * Stub.asInterface, so a null object travels as a null binder and arrives as null.
 */
package torrirex;

import cn.wps.moffice.service.doc.XlChartType;

/**
 * Every method may throw RemoteException because a caller holding a Proxy2 reaches the
 * implementation through a Binder transaction that can fail; shape results come back as
 * binder-backed objects.
 */
public interface InlineShapes extends android.os.IInterface {
    InlineShape New(Range range) throws android.os.RemoteException;

    /**
     * xlChartType is the only parcelable argument and may be null, which Proxy2 signals with a
     * leading 0 instead of writing its contents.
     */
    InlineShape addChart2(long value, XlChartType xlChartType, int first, int second, int third, int fourth, boolean firstFlag, boolean secondFlag) throws android.os.RemoteException;

    InlineShape addHorizontalLine(String text, Range range) throws android.os.RemoteException;

    InlineShape addHorizontalLineStandard(Range range) throws android.os.RemoteException;

    InlineShape addOLEControl(String text, Range range) throws android.os.RemoteException;

    InlineShape addOLEObject(String firstText, String secondText, boolean firstFlag, boolean secondFlag, String thirdText, int number, String fourthText, Range range) throws android.os.RemoteException;

    /**
     * Returns nothing, so the reply parcel for this call carries only the exception header.
     */
    void addPicture(String text) throws android.os.RemoteException;

    InlineShape addPicture2(String text, boolean firstFlag, boolean secondFlag, Range range) throws android.os.RemoteException;

    InlineShape addPictureBullet(String text, Range range) throws android.os.RemoteException;

    InlineShape addSmartArt(SmartArt smartArt, Range range) throws android.os.RemoteException;

    InlineShape addWebVideo(String firstText, int first, int second, String secondText, String thirdText, Range range) throws android.os.RemoteException;

    /**
     * Like addPicture, yields no value; the caller learns only whether the call raised an
     * exception.
     */
    void getApplication() throws android.os.RemoteException;

    /**
     * Crosses as a long in the reply, read after the exception header.
     */
    long getCount() throws android.os.RemoteException;

    int getCreator() throws android.os.RemoteException;

    InlineShapes getParent() throws android.os.RemoteException;

    /**
     * Neither Proxy2 nor Stub checks index, so any bounds handling falls to the implementing
     * class.
     */
    InlineShape item(long index) throws android.os.RemoteException;

    /**
     * Base for the service-side implementation: subclasses supply the InlineShapes methods, and
     * Binder calls onTransact with each incoming parcel, which this class decodes and dispatches.
     */
    abstract class Stub extends android.os.Binder implements InlineShapes {
        /**
         * Interface token that enforceInterface checks on each call. Proxy2 writes the same text
         * as a literal, and the two must stay equal or every call is rejected.
         */
        private static final java.lang.String DESCRIPTOR = "cn.wps.moffice.service.doc.InlineShapes";
        /**
         * Codes 1 to 16, one per method; the onTransact switch and the Proxy2 methods both write
         * these numbers as literals, so a change here must be repeated in both places.
         */
        static final int TRANSACTION_New = 16;
        static final int TRANSACTION_addChart2 = 6;
        static final int TRANSACTION_addHorizontalLine = 7;
        static final int TRANSACTION_addHorizontalLineStandard = 8;
        static final int TRANSACTION_addOLEControl = 9;
        static final int TRANSACTION_addOLEObject = 10;
        static final int TRANSACTION_addPicture = 1;
        static final int TRANSACTION_addPicture2 = 11;
        static final int TRANSACTION_addPictureBullet = 12;
        static final int TRANSACTION_addSmartArt = 13;
        static final int TRANSACTION_addWebVideo = 14;
        static final int TRANSACTION_getApplication = 2;
        static final int TRANSACTION_getCount = 3;
        static final int TRANSACTION_getCreator = 4;
        static final int TRANSACTION_getParent = 5;
        static final int TRANSACTION_item = 15;

        /**
         * Registering this object under its descriptor lets queryLocalInterface find it, which is
         * how asInterface skips marshalling when client and service share a process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a binder into a usable InlineShapes: null gives null, a binder whose local
         * interface is an InlineShapes in this process is returned as that object so calls run
         * directly, and any other binder is wrapped in a Proxy2 that marshals every call.
         */
        public static InlineShapes asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            android.os.IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof InlineShapes) {
                return (InlineShapes)iInterface;
            }
            return new Proxy2(iBinder);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel parcel, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // 1598968902 is the interface query transaction, answered with the descriptor
            if (code != 1598968902) {
                // Every code this method handles reports true; only codes it does not handle take
                // the Binder default's answer.
                boolean result = true;
                // Stays null when a method returns null, so writeStrongBinder sends a null
                // reference that the client's asInterface turns back into null.
                android.os.IBinder iBinder = null;
                switch (code) {
                    default: {
                        // Codes this switch does not list go to Binder, which handles its own
                        // system transactions and otherwise returns false for an unknown code.
                        return super.onTransact(code, parcel, reply, flags);
                    }
                    case 16: {
                        parcel.enforceInterface(DESCRIPTOR);
                        // A Range arrives as a binder; Range.Stub.asInterface gives the local
                        // object if it lives in this process, a proxy to the caller's object
                        // otherwise, and null if the client passed null.
                        Range range = Range.Stub.asInterface(parcel.readStrongBinder());
                        InlineShape inlineShape = this.New(range);
                        reply.writeNoException();
                        if (inlineShape != null) {
                            iBinder = inlineShape.asBinder();
                        }
                        reply.writeStrongBinder(iBinder);
                        return result;
                    }
                    case 15: {
                        parcel.enforceInterface(DESCRIPTOR);
                        InlineShape inlineShape = this.item(parcel.readLong());
                        reply.writeNoException();
                        if (inlineShape != null) {
                            iBinder = inlineShape.asBinder();
                        }
                        reply.writeStrongBinder(iBinder);
                        return result;
                    }
                    case 14: {
                        parcel.enforceInterface(DESCRIPTOR);
                        // Java evaluates arguments left to right, so the reads happen in the order
                        // string, int, int, string, string, binder, matching Proxy2.addWebVideo;
                        // reordering these parameters would misread the parcel.
                        InlineShape inlineShape = this.addWebVideo(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), Range.Stub.asInterface(parcel.readStrongBinder()));
                        reply.writeNoException();
                        if (inlineShape != null) {
                            iBinder = inlineShape.asBinder();
                        }
                        reply.writeStrongBinder(iBinder);
                        return result;
                    }
                    case 13: {
                        parcel.enforceInterface(DESCRIPTOR);
                        // Two binders are read back to back, SmartArt first and then Range, the
                        // same order Proxy2.addSmartArt writes them.
                        InlineShape inlineShape = this.addSmartArt(SmartArt.Stub.asInterface(parcel.readStrongBinder()), Range.Stub.asInterface(parcel.readStrongBinder()));
                        reply.writeNoException();
                        if (inlineShape != null) {
                            iBinder = inlineShape.asBinder();
                        }
                        reply.writeStrongBinder(iBinder);
                        return result;
                    }
                    case 12: {
                        parcel.enforceInterface(DESCRIPTOR);
                        InlineShape inlineShape = this.addPictureBullet(parcel.readString(), Range.Stub.asInterface(parcel.readStrongBinder()));
                        reply.writeNoException();
                        if (inlineShape != null) {
                            iBinder = inlineShape.asBinder();
                        }
                        reply.writeStrongBinder(iBinder);
                        return result;
                    }
                    case 11: {
                        parcel.enforceInterface(DESCRIPTOR);
                        String text = parcel.readString();
                        // Booleans travel as ints, nonzero meaning true, matching the 1 or 0 that
                        // Proxy2 writes.
                        boolean firstFlag = parcel.readInt() != 0;
                        boolean secondFlag = parcel.readInt() != 0;
                        InlineShape inlineShape = this.addPicture2(text, firstFlag, secondFlag, Range.Stub.asInterface(parcel.readStrongBinder()));
                        reply.writeNoException();
                        if (inlineShape != null) {
                            iBinder = inlineShape.asBinder();
                        }
                        reply.writeStrongBinder(iBinder);
                        return result;
                    }
                    case 10: {
                        parcel.enforceInterface(DESCRIPTOR);
                        String firstText = parcel.readString();
                        String secondText = parcel.readString();
                        boolean firstFlag = parcel.readInt() != 0;
                        boolean secondFlag = parcel.readInt() != 0;
                        // The first four values go into locals and the rest are read inline;
                        // either way the order is text, text, flag, flag, text, int, text, binder,
                        // as Proxy2.addOLEObject writes them.
                        InlineShape inlineShape = this.addOLEObject(firstText, secondText, firstFlag, secondFlag, parcel.readString(), parcel.readInt(), parcel.readString(), Range.Stub.asInterface(parcel.readStrongBinder()));
                        reply.writeNoException();
                        if (inlineShape != null) {
                            iBinder = inlineShape.asBinder();
                        }
                        reply.writeStrongBinder(iBinder);
                        return result;
                    }
                    case 9: {
                        parcel.enforceInterface(DESCRIPTOR);
                        InlineShape inlineShape = this.addOLEControl(parcel.readString(), Range.Stub.asInterface(parcel.readStrongBinder()));
                        reply.writeNoException();
                        if (inlineShape != null) {
                            iBinder = inlineShape.asBinder();
                        }
                        reply.writeStrongBinder(iBinder);
                        return result;
                    }
                    case 8: {
                        parcel.enforceInterface(DESCRIPTOR);
                        InlineShape inlineShape = this.addHorizontalLineStandard(Range.Stub.asInterface(parcel.readStrongBinder()));
                        reply.writeNoException();
                        if (inlineShape != null) {
                            iBinder = inlineShape.asBinder();
                        }
                        reply.writeStrongBinder(iBinder);
                        return result;
                    }
                    case 7: {
                        parcel.enforceInterface(DESCRIPTOR);
                        InlineShape inlineShape = this.addHorizontalLine(parcel.readString(), Range.Stub.asInterface(parcel.readStrongBinder()));
                        reply.writeNoException();
                        if (inlineShape != null) {
                            iBinder = inlineShape.asBinder();
                        }
                        reply.writeStrongBinder(iBinder);
                        return result;
                    }
                    case 6: {
                        parcel.enforceInterface(DESCRIPTOR);
                        long value = parcel.readLong();
                        // A leading int marks whether a chart type follows: 0 yields null and
                        // nothing more is read for it, nonzero means CREATOR rebuilds the written
                        // XlChartType. Example: a non-null type arrives as the long, 1, the type's
                        // fields, four ints, then two flag ints.
                        XlChartType xlChartType = parcel.readInt() != 0 ? XlChartType.CREATOR.createFromParcel(parcel) : null;
                        InlineShape inlineShape = this.addChart2(value, xlChartType, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, parcel.readInt() != 0);
                        reply.writeNoException();
                        if (inlineShape != null) {
                            iBinder = inlineShape.asBinder();
                        }
                        reply.writeStrongBinder(iBinder);
                        return result;
                    }
                    case 5: {
                        parcel.enforceInterface(DESCRIPTOR);
                        // The parent is itself an InlineShapes, so it goes back as a binder just
                        // as shapes do.
                        InlineShapes inlineShapes = this.getParent();
                        reply.writeNoException();
                        if (inlineShapes != null) {
                            iBinder = inlineShapes.asBinder();
                        }
                        reply.writeStrongBinder(iBinder);
                        return result;
                    }
                    case 4: {
                        parcel.enforceInterface(DESCRIPTOR);
                        int creator = this.getCreator();
                        reply.writeNoException();
                        // Primitive results follow the no-exception header directly, and the proxy
                        // reads them after readException in that order.
                        reply.writeInt(creator);
                        return result;
                    }
                    case 3: {
                        parcel.enforceInterface(DESCRIPTOR);
                        long count = this.getCount();
                        reply.writeNoException();
                        reply.writeLong(count);
                        return result;
                    }
                    case 2: {
                        parcel.enforceInterface(DESCRIPTOR);
                        // No value is written back; the reply holds only the exception header.
                        this.getApplication();
                        reply.writeNoException();
                        return result;
                    }
                    // Code 1 has no body of its own: it ends the switch and reaches the statements
                    // below, the only path there since every other case returns.
                    case 1: 
                }
                parcel.enforceInterface(DESCRIPTOR);
                this.addPicture(parcel.readString());
                reply.writeNoException();
                return result;
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * Client-side implementation for a remote InlineShapes: each method packs its arguments
         * into a parcel, blocks on transact until the service replies, then unpacks the result.
         */
        public static class Proxy2
        implements InlineShapes {
            /**
             * The service's binder; every call goes through it, and asBinder hands out this same
             * reference so passing the proxy to another call forwards the original binder.
             */
            private android.os.IBinder mRemote;

            public Proxy2(android.os.IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public InlineShape New(Range range) throws android.os.RemoteException {
                // Parcels come from a pool; the finally block recycles both even when transact or
                // readException throws.
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    // Must equal the service's DESCRIPTOR, or enforceInterface in Stub rejects the
                    // call.
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    // A null range is sent as a null binder, and the service sees null.
                    parcel.writeStrongBinder(range != null ? range.asBinder() : null);
                    // Flags 0 makes a two-way call that waits for the reply; code 16 selects
                    // Stub's New case.
                    this.mRemote.transact(16, parcel, reply, 0);
                    // Rethrows any exception the service recorded in the reply header before the
                    // result is read.
                    reply.readException();
                    // The returned binder becomes an InlineShape: the local object if the shape
                    // lives in this process, a proxy otherwise, or null if the service returned
                    // none.
                    return InlineShape.Stub.asInterface(reply.readStrongBinder());
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public InlineShape addChart2(long value, XlChartType xlChartType, int first, int second, int third, int fourth, boolean firstFlag, boolean secondFlag) throws android.os.RemoteException {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    parcel.writeLong(value);
                    // Writes 1 followed by the chart type's fields, or a single 0 for null; Stub
                    // reads this marker before deciding whether to unpack a chart type.
                    if (xlChartType != null) {
                        parcel.writeInt(1);
                        xlChartType.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeInt(first);
                    parcel.writeInt(second);
                    parcel.writeInt(third);
                    parcel.writeInt(fourth);
                    // true is sent as 1 and false as 0.
                    parcel.writeInt(firstFlag ? 1 : 0);
                    parcel.writeInt(secondFlag ? 1 : 0);
                    this.mRemote.transact(6, parcel, reply, 0);
                    reply.readException();
                    return InlineShape.Stub.asInterface(reply.readStrongBinder());
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public InlineShape addHorizontalLine(String text, Range range) throws android.os.RemoteException {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    parcel.writeString(text);
                    parcel.writeStrongBinder(range != null ? range.asBinder() : null);
                    this.mRemote.transact(7, parcel, reply, 0);
                    reply.readException();
                    return InlineShape.Stub.asInterface(reply.readStrongBinder());
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public InlineShape addHorizontalLineStandard(Range range) throws android.os.RemoteException {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    parcel.writeStrongBinder(range != null ? range.asBinder() : null);
                    this.mRemote.transact(8, parcel, reply, 0);
                    reply.readException();
                    return InlineShape.Stub.asInterface(reply.readStrongBinder());
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public InlineShape addOLEControl(String text, Range range) throws android.os.RemoteException {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    parcel.writeString(text);
                    parcel.writeStrongBinder(range != null ? range.asBinder() : null);
                    this.mRemote.transact(9, parcel, reply, 0);
                    reply.readException();
                    return InlineShape.Stub.asInterface(reply.readStrongBinder());
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public InlineShape addOLEObject(String firstText, String secondText, boolean firstFlag, boolean secondFlag, String thirdText, int number, String fourthText, Range range) throws android.os.RemoteException {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    parcel.writeString(firstText);
                    parcel.writeString(secondText);
                    parcel.writeInt(firstFlag ? 1 : 0);
                    parcel.writeInt(secondFlag ? 1 : 0);
                    parcel.writeString(thirdText);
                    parcel.writeInt(number);
                    parcel.writeString(fourthText);
                    // The range goes last, after the seven plain values, matching the order Stub
                    // reads them.
                    parcel.writeStrongBinder(range != null ? range.asBinder() : null);
                    this.mRemote.transact(10, parcel, reply, 0);
                    reply.readException();
                    return InlineShape.Stub.asInterface(reply.readStrongBinder());
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void addPicture(String text) throws android.os.RemoteException {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    parcel.writeString(text);
                    // Nothing is read after readException, since transaction 1 replies with only
                    // the header.
                    this.mRemote.transact(1, parcel, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public InlineShape addPicture2(String text, boolean firstFlag, boolean secondFlag, Range range) throws android.os.RemoteException {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    parcel.writeString(text);
                    parcel.writeInt(firstFlag ? 1 : 0);
                    parcel.writeInt(secondFlag ? 1 : 0);
                    parcel.writeStrongBinder(range != null ? range.asBinder() : null);
                    this.mRemote.transact(11, parcel, reply, 0);
                    reply.readException();
                    return InlineShape.Stub.asInterface(reply.readStrongBinder());
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public InlineShape addPictureBullet(String text, Range range) throws android.os.RemoteException {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    parcel.writeString(text);
                    parcel.writeStrongBinder(range != null ? range.asBinder() : null);
                    this.mRemote.transact(12, parcel, reply, 0);
                    reply.readException();
                    return InlineShape.Stub.asInterface(reply.readStrongBinder());
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public InlineShape addSmartArt(SmartArt smartArt, Range range) throws android.os.RemoteException {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    // SmartArt precedes Range here, as in Stub's read order.
                    parcel.writeStrongBinder(smartArt != null ? smartArt.asBinder() : null);
                    parcel.writeStrongBinder(range != null ? range.asBinder() : null);
                    this.mRemote.transact(13, parcel, reply, 0);
                    reply.readException();
                    return InlineShape.Stub.asInterface(reply.readStrongBinder());
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public InlineShape addWebVideo(String firstText, int first, int second, String secondText, String thirdText, Range range) throws android.os.RemoteException {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    parcel.writeString(firstText);
                    parcel.writeInt(first);
                    parcel.writeInt(second);
                    parcel.writeString(secondText);
                    parcel.writeString(thirdText);
                    parcel.writeStrongBinder(range != null ? range.asBinder() : null);
                    this.mRemote.transact(14, parcel, reply, 0);
                    reply.readException();
                    return InlineShape.Stub.asInterface(reply.readStrongBinder());
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder, not this proxy, so whoever receives this object talks
                // to the service directly.
                return this.mRemote;
            }

            @Override
            public void getApplication() throws android.os.RemoteException {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    // Like addPicture, this call reads no value from the reply.
                    this.mRemote.transact(2, parcel, reply, 0);
                    reply.readException();
                    return;
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public long getCount() throws android.os.RemoteException {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    this.mRemote.transact(3, parcel, reply, 0);
                    reply.readException();
                    // The count is read as a long after the exception header, the order Stub
                    // writes them in.
                    long count = reply.readLong();
                    return count;
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public int getCreator() throws android.os.RemoteException {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    this.mRemote.transact(4, parcel, reply, 0);
                    reply.readException();
                    int creator = reply.readInt();
                    return creator;
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Not part of the InlineShapes interface; returns the same token each proxy method
             * writes.
             */
            public java.lang.String getInterfaceDescriptor() {
                return "cn.wps.moffice.service.doc.InlineShapes";
            }

            @Override
            public InlineShapes getParent() throws android.os.RemoteException {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    this.mRemote.transact(5, parcel, reply, 0);
                    reply.readException();
                    // Uses this type's own asInterface, so a parent in this process comes back as
                    // the local object and otherwise as another Proxy2.
                    InlineShapes inlineShapes = InlineShapes.Stub.asInterface(reply.readStrongBinder());
                    return inlineShapes;
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public InlineShape item(long index) throws android.os.RemoteException {
                android.os.Parcel parcel = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShapes");
                    // The index travels as a long and reaches Stub's item case unchanged.
                    parcel.writeLong(index);
                    this.mRemote.transact(15, parcel, reply, 0);
                    reply.readException();
                    return InlineShape.Stub.asInterface(reply.readStrongBinder());
                }
                finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }

    }

}
