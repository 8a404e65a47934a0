/*
 * Lets picture-formatting calls cross process boundaries through Android Binder, with Stub on the
 * receiving side and Stub.Proxy2 on the calling side. A caller gets a PictureFormat2 from
 * Stub.asInterface. An object already in its own process is handed back directly, while a remote
 * binder is wrapped in Proxy2, which packs each call into a Parcel with the interface token, a
 * numeric code and the arguments. Stub.onTransact checks the token, unpacks the arguments in the
 * same order, calls the implementation and writes a status header plus any result. Both sides must
 * agree on every code and on the order and type of each value written.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.wps.moffice.service.Variant;
import cn.wps.moffice.service.doc.MsoPictureColorType;
import cn.wps.moffice.service.doc.MsoTriState;

/**
 * Every method throws RemoteException because a Proxy2 call can fail in the Binder transport; an
 * implementation behind Stub is called from onTransact rather than directly by the remote caller.
 */
public interface PictureFormat2
        extends IInterface
{
    /**
     * Returned across processes as a binder reference, not by value: Stub writes
     * application.asBinder() and Proxy2 wraps it again with Application2.Stub.asInterface, so a
     * null result stays null on both sides.
     */
    public abstract Application2 getApplication()
            throws RemoteException;

    public abstract int getBrightness()
            throws RemoteException;

    public abstract MsoPictureColorType getColorType()
            throws RemoteException;

    public abstract int getContrast()
            throws RemoteException;

    /**
     * Travels as a 64-bit value on the wire, written with writeLong and read with readLong, unlike
     * the int-valued crop, brightness and contrast properties.
     */
    public abstract long getCreator()
            throws RemoteException;

    /**
     * Like getApplication, the crop object is passed as a binder reference and wrapped with
     * PictureCrop.Stub.asInterface on arrival.
     */
    public abstract PictureCrop getCrop()
            throws RemoteException;

    public abstract int getCropBottom()
            throws RemoteException;

    public abstract int getCropLeft()
            throws RemoteException;

    public abstract int getCropRight()
            throws RemoteException;

    public abstract int getCropTop()
            throws RemoteException;

    /**
     * Sent as a Parcelable behind an int presence flag, so a null parent arrives as null instead
     * of as an unreadable parcel.
     */
    public abstract Variant getParent()
            throws RemoteException;

    /**
     * The color is a long on the wire in both directions; changing its width on one side only
     * would shift every later read from the parcel.
     */
    public abstract long getTransparencyColor()
            throws RemoteException;

    /**
     * Same nullable-Parcelable encoding as getParent and getColorType: a flag int, then the
     * object's own fields if the flag is 1.
     */
    public abstract MsoTriState getTransparentBackground()
            throws RemoteException;

    /**
     * Carries a single int under code 24 and returns nothing beyond the exception status.
     */
    public abstract void incrementBrightness(int value)
            throws RemoteException;

    /**
     * Carries a single int under code 25, which Stub.onTransact handles in the statements after
     * its switch.
     */
    public abstract void incrementContrast(int value)
            throws RemoteException;

    public abstract void setBrightness(int value)
            throws RemoteException;

    /**
     * A null colorType is allowed: Proxy2 sends a 0 flag and Stub passes null on to the
     * implementation.
     */
    public abstract void setColorType(MsoPictureColorType colorType)
            throws RemoteException;

    public abstract void setContrast(int value)
            throws RemoteException;

    /**
     * The implementation receives either the caller's own PictureCrop object, when both share a
     * process, or a proxy to it; a null crop arrives as null.
     */
    public abstract void setCrop(PictureCrop crop)
            throws RemoteException;

    public abstract void setCropBottom(int value)
            throws RemoteException;

    public abstract void setCropLeft(int value)
            throws RemoteException;

    public abstract void setCropRight(int value)
            throws RemoteException;

    public abstract void setCropTop(int value)
            throws RemoteException;

    public abstract void setTransparencyColor(long color)
            throws RemoteException;

    public abstract void setTransparentBackground(MsoTriState state)
            throws RemoteException;

    /**
     * Subclass this on the serving side and implement the interface methods; as a Binder it
     * receives each incoming transaction and dispatches it to those methods through onTransact.
     */
    public static abstract class Stub
            extends Binder
            implements PictureFormat2
    {
        /**
         * Matches the literal token passed to every writeInterfaceToken and enforceInterface call
         * in this file; if the strings differ between caller and callee, enforceInterface rejects
         * the call.
         */
        private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.IPictureFormat";
        /**
         * Each getter and setter pair takes two consecutive codes, getter first (brightness 2 and
         * 3, crop bottom 11 and 12), getApplication, getCreator and getParent take 1, 8 and 19
         * alone, and the increments take 24 and 25. onTransact and Proxy2 use these numbers as
         * literals, so any renumbering must be repeated in the case labels and in the matching
         * transact call.
         */
        static final int TRANSACTION_getApplication = 1;
        static final int TRANSACTION_getBrightness = 2;
        static final int TRANSACTION_getColorType = 4;
        static final int TRANSACTION_getContrast = 6;
        static final int TRANSACTION_getCreator = 8;
        static final int TRANSACTION_getCrop = 9;
        static final int TRANSACTION_getCropBottom = 11;
        static final int TRANSACTION_getCropLeft = 13;
        static final int TRANSACTION_getCropRight = 15;
        static final int TRANSACTION_getCropTop = 17;
        static final int TRANSACTION_getParent = 19;
        static final int TRANSACTION_getTransparencyColor = 20;
        static final int TRANSACTION_getTransparentBackground = 22;
        static final int TRANSACTION_incrementBrightness = 24;
        static final int TRANSACTION_incrementContrast = 25;
        static final int TRANSACTION_setBrightness = 3;
        static final int TRANSACTION_setColorType = 5;
        static final int TRANSACTION_setContrast = 7;
        static final int TRANSACTION_setCrop = 10;
        static final int TRANSACTION_setCropBottom = 12;
        static final int TRANSACTION_setCropLeft = 14;
        static final int TRANSACTION_setCropRight = 16;
        static final int TRANSACTION_setCropTop = 18;
        static final int TRANSACTION_setTransparencyColor = 21;
        static final int TRANSACTION_setTransparentBackground = 23;

        /**
         * Registers this object under the descriptor so that queryLocalInterface in asInterface
         * finds it when the caller lives in the same process.
         */
        public Stub()
        {
            attachInterface(this, "cn.wps.moffice.service.doc.IPictureFormat");
        }

        /**
         * A null binder gives null. A same-process Stub is returned as itself, so calls become
         * plain Java calls with no parceling. Any other binder gets a new Proxy2 on each call;
         * wrappers are not cached.
         */
        public static PictureFormat2 asInterface(IBinder binder)
        {
            if (binder == null)
                return null;
            IInterface localInterface = binder.queryLocalInterface("cn.wps.moffice.service.doc.IPictureFormat");
            // The instanceof check keeps an object registered under this descriptor but of another
            // type from being cast; such a binder falls through to Proxy2.
            if ((localInterface != null) && ((localInterface instanceof PictureFormat2)))
                return (PictureFormat2)localInterface;
            return new Proxy2(binder);
        }

        @Override
        public IBinder asBinder()
        {
            // Stub is itself the Binder, so the object handed to other processes is this instance.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Codes without a case here go to Binder.onTransact through the default branch; each
            // listed case returns true to report the code as handled.
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                // Descriptor query: writes the interface string with no status header and no
                // enforceInterface check, so a peer can ask which interface this binder serves.
                case 1598968902:
                    reply.writeString("cn.wps.moffice.service.doc.IPictureFormat");
                    return true;
                case 1:
                    // Each method case first checks the caller's token; Parcel.enforceInterface
                    // throws SecurityException on a mismatch before any argument is read or any
                    // method runs.
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    Application2 application = getApplication();
                    // writeNoException goes before the result because Proxy2 calls readException
                    // before reading the value; the application object is then sent as a binder
                    // reference, or null.
                    reply.writeNoException();
                    reply.writeStrongBinder(application != null ? application.asBinder() : null);
                    return true;
                case 2:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    int brightness = getBrightness();
                    reply.writeNoException();
                    // The int follows the status header, matching the single readInt in
                    // Proxy2.getBrightness.
                    reply.writeInt(brightness);
                    return true;
                case 3:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    // The int argument is read straight from the request parcel, in the same
                    // position Proxy2.setBrightness wrote it after the token.
                    setBrightness(data.readInt());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    MsoPictureColorType colorType = getColorType();
                    reply.writeNoException();
                    // Nullable result: an int 1 followed by the object's fields, or a lone 0.
                    // Proxy2.getColorType reads this flag before deciding whether to unpack; the
                    // write flag 1 marks the object as a return value.
                    if (colorType != null) {
                        reply.writeInt(1);
                        colorType.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 5:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    // Reads the presence flag the proxy wrote: 0 yields null, any other value
                    // makes the CREATOR rebuild the MsoPictureColorType from the bytes that
                    // follow.
                    setColorType(data.readInt() != 0 ? MsoPictureColorType.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    int contrast = getContrast();
                    reply.writeNoException();
                    // Contrast goes back as one int after the status header, read by
                    // Proxy2.getContrast.
                    reply.writeInt(contrast);
                    return true;
                case 7:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    // Reads the contrast argument as one int, matching Proxy2.setContrast.
                    setContrast(data.readInt());
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    long creator = getCreator();
                    reply.writeNoException();
                    // Written as a long, so the proxy must read eight bytes with readLong, not an
                    // int.
                    reply.writeLong(creator);
                    return true;
                case 9:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    PictureCrop crop = getCrop();
                    reply.writeNoException();
                    // The crop object crosses as a binder reference; null becomes a null binder
                    // that the proxy turns back into null.
                    reply.writeStrongBinder(crop != null ? crop.asBinder() : null);
                    return true;
                case 10:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    // The received binder is wrapped again: if the crop object lives in this
                    // process the implementation gets it directly, otherwise a PictureCrop proxy;
                    // a null binder gives null.
                    setCrop(PictureCrop.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    int cropBottom = getCropBottom();
                    reply.writeNoException();
                    // Cases 11 to 18 handle the four crop sides alike: the odd code returns one
                    // int, the next even code reads one int and passes it to the setter.
                    reply.writeInt(cropBottom);
                    return true;
                case 12:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    setCropBottom(data.readInt());
                    reply.writeNoException();
                    return true;
                case 13:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    int cropLeft = getCropLeft();
                    reply.writeNoException();
                    reply.writeInt(cropLeft);
                    return true;
                case 14:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    setCropLeft(data.readInt());
                    reply.writeNoException();
                    return true;
                case 15:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    int cropRight = getCropRight();
                    reply.writeNoException();
                    reply.writeInt(cropRight);
                    return true;
                case 16:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    setCropRight(data.readInt());
                    reply.writeNoException();
                    return true;
                case 17:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    int cropTop = getCropTop();
                    reply.writeNoException();
                    reply.writeInt(cropTop);
                    return true;
                case 18:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    setCropTop(data.readInt());
                    reply.writeNoException();
                    return true;
                case 19:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    Variant parent = getParent();
                    reply.writeNoException();
                    // Same flag-then-fields encoding as case 4, here for the Variant parent.
                    if (parent != null) {
                        reply.writeInt(1);
                        parent.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 20:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    long transparencyColor = getTransparencyColor();
                    reply.writeNoException();
                    // Written as a long to match Proxy2.getTransparencyColor's readLong.
                    reply.writeLong(transparencyColor);
                    return true;
                case 21:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    // readLong here pairs with the writeLong in Proxy2.setTransparencyColor.
                    setTransparencyColor(data.readLong());
                    reply.writeNoException();
                    return true;
                case 22:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    MsoTriState transparentBackground = getTransparentBackground();
                    reply.writeNoException();
                    // Flag 1 with the MsoTriState fields, or 0 alone, for
                    // Proxy2.getTransparentBackground to decode.
                    if (transparentBackground != null) {
                        reply.writeInt(1);
                        transparentBackground.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 23:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    // Same flag check as case 5: 0 passes null, otherwise the MsoTriState is
                    // rebuilt by its CREATOR.
                    setTransparentBackground(data.readInt() != 0 ? MsoTriState.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 24:
                    data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
                    // The int argument goes to incrementBrightness unchanged; only the status
                    // header is written back.
                    incrementBrightness(data.readInt());
                    reply.writeNoException();
                    return true;
                // Case 25 has no body and falls out of the switch; since every other case and the
                // default return inside it, the statements below run only for code 25.
                case 25:
            }
            // Same token check and single int read as case 24, passed to incrementContrast.
            data.enforceInterface("cn.wps.moffice.service.doc.IPictureFormat");
            incrementContrast(data.readInt());
            reply.writeNoException();
            return true;
        }

        public static class Proxy2
                implements PictureFormat2
        {
            /**
             * Set once in the constructor; each transact goes to it and asBinder returns it.
             */
            private IBinder mRemote;

            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this wrapper, so passing the proxy into another
                // call forwards the original binder.
                return this.mRemote;
            }

            /**
             * Returns the same descriptor string the token calls use.
             */
            public String getInterfaceDescriptor() {
                return "cn.wps.moffice.service.doc.IPictureFormat";
            }

            @Override
            public Application2 getApplication() throws RemoteException {
                // Both parcels come from Parcel's pool and are recycled in the finally block, so
                // they are returned even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written first because Stub's enforceInterface reads it
                    // before anything else.
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // Flag 0 makes the call synchronous: transact blocks until the remote
                    // onTransact has filled reply. readException then rethrows any exception the
                    // remote side wrote in place of the no-exception header, before the result is
                    // read.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                    // The returned binder is wrapped through Application2.Stub.asInterface, giving
                    // the local object, a proxy, or null.
                    Application2 application = Application2.Stub.asInterface(reply.readStrongBinder());
                    return application;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getBrightness()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    // The value sits right after the status header that readException consumed.
                    int brightness = reply.readInt();
                    return brightness;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public MsoPictureColorType getColorType()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                    // Reads the presence flag first: 0 means the remote getter returned null,
                    // otherwise the CREATOR reads the object's fields.
                    return reply.readInt() != 0 ? MsoPictureColorType.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getContrast()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    this.mRemote.transact(6, data, reply, 0);
                    reply.readException();
                    // One int after the header, matching Stub's case 6.
                    int contrast = reply.readInt();
                    return contrast;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getCreator()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    this.mRemote.transact(8, data, reply, 0);
                    reply.readException();
                    // readLong matches Stub's writeLong for code 8; reading an int here would
                    // return the wrong bits.
                    long creator = reply.readLong();
                    return creator;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public PictureCrop getCrop()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    this.mRemote.transact(9, data, reply, 0);
                    reply.readException();
                    // Wraps the returned binder as a PictureCrop, so the caller may get a proxy
                    // into the remote process.
                    PictureCrop crop = PictureCrop.Stub.asInterface(reply.readStrongBinder());
                    return crop;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getCropBottom()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // Code 11 pairs with setCropBottom's 12; the other crop-side getters differ
                    // only in their code (13, 15, 17).
                    this.mRemote.transact(11, data, reply, 0);
                    reply.readException();
                    int cropBottom = reply.readInt();
                    return cropBottom;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getCropLeft()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // Code 13 pairs with setCropLeft's 14.
                    this.mRemote.transact(13, data, reply, 0);
                    reply.readException();
                    int cropLeft = reply.readInt();
                    return cropLeft;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getCropRight()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // Code 15 pairs with setCropRight's 16.
                    this.mRemote.transact(15, data, reply, 0);
                    reply.readException();
                    int cropRight = reply.readInt();
                    return cropRight;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getCropTop()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // Code 17 pairs with setCropTop's 18.
                    this.mRemote.transact(17, data, reply, 0);
                    reply.readException();
                    int cropTop = reply.readInt();
                    return cropTop;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Variant getParent()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    this.mRemote.transact(19, data, reply, 0);
                    reply.readException();
                    // Same flag-then-CREATOR decoding as getColorType, here rebuilding a Variant.
                    return reply.readInt() != 0 ? Variant.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getTransparencyColor()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    this.mRemote.transact(20, data, reply, 0);
                    reply.readException();
                    // A long read, matching the writeLong in Stub's case 20.
                    long transparencyColor = reply.readLong();
                    return transparencyColor;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public MsoTriState getTransparentBackground()
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    this.mRemote.transact(22, data, reply, 0);
                    reply.readException();
                    // Decodes the MsoTriState the same way, returning null when the remote side
                    // wrote flag 0.
                    return reply.readInt() != 0 ? MsoTriState.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void incrementBrightness(int value)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // The argument goes after the token and before transact, matching the single
                    // readInt in Stub's case 24.
                    data.writeInt(value);
                    this.mRemote.transact(24, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void incrementContrast(int value)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // Code 25 reaches the statements after Stub's switch, which read this one int.
                    data.writeInt(value);
                    this.mRemote.transact(25, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setBrightness(int value)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // Code 3 is the setter paired with getBrightness's 2.
                    data.writeInt(value);
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setColorType(MsoPictureColorType colorType)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // Presence flag before the fields: 1 and then writeToParcel with flags 0 for a
                    // value, 0 alone for null, mirroring Stub's read in case 5.
                    if (colorType != null) {
                        data.writeInt(1);
                        colorType.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setContrast(int value)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // Code 7 is the setter paired with getContrast's 6.
                    data.writeInt(value);
                    this.mRemote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setCrop(PictureCrop crop)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // Only the binder reference crosses the process boundary; the remote side
                    // receives a handle to this crop object, not a copy of it.
                    data.writeStrongBinder(crop != null ? crop.asBinder() : null);
                    this.mRemote.transact(10, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setCropBottom(int value)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // One int argument for code 12, read by Stub as the new bottom crop.
                    data.writeInt(value);
                    this.mRemote.transact(12, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setCropLeft(int value)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // One int argument for code 14, the left crop setter.
                    data.writeInt(value);
                    this.mRemote.transact(14, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setCropRight(int value)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // One int argument for code 16, the right crop setter.
                    data.writeInt(value);
                    this.mRemote.transact(16, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setCropTop(int value)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // One int argument for code 18, the top crop setter.
                    data.writeInt(value);
                    this.mRemote.transact(18, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setTransparencyColor(long color)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // Written as a long; Stub's case 21 reads it back with readLong.
                    data.writeLong(color);
                    this.mRemote.transact(21, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setTransparentBackground(MsoTriState state)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("cn.wps.moffice.service.doc.IPictureFormat");
                    // Same presence-flag encoding as setColorType; a null state reaches the
                    // implementation as null.
                    if (state != null) {
                        data.writeInt(1);
                        state.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(23, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
