/*
 * Defines a font-formatting interface that crosses process boundaries over Android Binder. Callers
 * hold a Font, and each call either runs on a local object or is written into a Parcel and sent to
 * another process. Stub is the server-side base class: its onTransact checks the token, reads the
 * arguments, calls the matching abstract method on a concrete subclass and writes the reply.
 * Stub.Proxy is the client side: it writes the token and arguments, calls transact with a fixed
 * code and reads the reply. Both sides rely on the same descriptor, transaction numbers and field
 * order, so a change to one method's encoding must be made in both its proxy method and its
 * onTransact case.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.wps.moffice.service.Variant;
import cn.wps.moffice.service.doc.HighlightColor;
import cn.wps.moffice.service.doc.Underline;
import cn.wps.moffice.service.doc.WdBool;
import cn.wps.moffice.service.doc.WdColorIndex;
import cn.wps.moffice.service.doc.WdEmphasisMark;
import cn.wps.moffice.service.doc.WdLigatures;
import cn.wps.moffice.service.doc.WdNumberForm;
import cn.wps.moffice.service.doc.WdNumberSpacing;
import cn.wps.moffice.service.doc.WdStylisticSet;
import cn.wps.moffice.service.doc.WdUnderline;

/**
 * Every method declares RemoteException because a Proxy call can fail in transport. A local
 * implementation shares the same signatures, so callers handle the exception whichever kind of
 * Font they hold.
 */
public interface Font extends IInterface {
    /**
     * Abstract server base. A subclass supplies the Font methods, and the Binder framework
     * delivers incoming transactions to onTransact, which routes each code to one of those
     * methods.
     */
    abstract class Stub extends Binder implements Font {
        /**
         * The token that writeInterfaceToken puts first in every request and that enforceInterface
         * checks on arrival. It is also the key for queryLocalInterface in asInterface, so
         * changing it on only one side makes every call fail its token check.
         */
        private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.Font";
        /**
         * Transaction codes identify the method on the wire and are not sorted by name here.
         * Getters and setters usually take adjacent numbers, as with setBold 1 and getBold 2.
         * Every value from 1 through 110 is already taken, so a new method needs 111 or higher to
         * avoid reusing another method's slot.
         */
        static final int TRANSACTION_duplicate = 49;
        static final int TRANSACTION_getAllCaps = 28;
        static final int TRANSACTION_getApplication = 30;
        static final int TRANSACTION_getBold = 2;
        static final int TRANSACTION_getBold2 = 32;
        static final int TRANSACTION_getBoldBi = 33;
        static final int TRANSACTION_getBorders = 35;
        static final int TRANSACTION_getColorIndex = 36;
        static final int TRANSACTION_getColorIndexBi = 38;
        static final int TRANSACTION_getContextualAlternates = 40;
        static final int TRANSACTION_getCreator = 42;
        static final int TRANSACTION_getDiacriticColor = 43;
        static final int TRANSACTION_getDisableCharacterSpaceGrid = 45;
        /**
         * The plain-boolean strike-through getters (22, 24) sit among the low codes. Their WdBool
         * versions (95, 47) have separate numbers, so the two forms never share a wire format.
         */
        static final int TRANSACTION_getDoubleStrikeThrough = 24;
        static final int TRANSACTION_getDoubleStrikeThrough2 = 47;
        static final int TRANSACTION_getEmboss = 50;
        static final int TRANSACTION_getEmphasisMark = 52;
        static final int TRANSACTION_getEngrave = 54;
        static final int TRANSACTION_getFill = 56;
        static final int TRANSACTION_getGlow = 57;
        static final int TRANSACTION_getHidden = 58;
        /**
         * The highlight pair (108, 109) and setStyle (110) hold the highest codes. Each Proxy
         * method passes the same number, either as a literal or through this constant, and it must
         * match the onTransact case.
         */
        static final int TRANSACTION_getHighlightColor = 108;
        static final int TRANSACTION_getItalic = 4;
        static final int TRANSACTION_getItalic2 = 60;
        static final int TRANSACTION_getItalicBi = 62;
        static final int TRANSACTION_getKerning = 64;
        static final int TRANSACTION_getLigatures = 66;
        static final int TRANSACTION_getLine = 68;
        static final int TRANSACTION_getName = 12;
        static final int TRANSACTION_getNameAscii = 14;
        static final int TRANSACTION_getNameBi = 70;
        static final int TRANSACTION_getNameFarEast = 16;
        static final int TRANSACTION_getNameOther = 72;
        static final int TRANSACTION_getNumberForm = 74;
        static final int TRANSACTION_getNumberSpacing = 76;
        static final int TRANSACTION_getOutline = 78;
        static final int TRANSACTION_getParent = 80;
        static final int TRANSACTION_getPosition = 81;
        static final int TRANSACTION_getReflection = 83;
        static final int TRANSACTION_getScaling = 84;
        static final int TRANSACTION_getShading = 86;
        static final int TRANSACTION_getShadow = 87;
        static final int TRANSACTION_getSize = 18;
        static final int TRANSACTION_getSizeBi = 89;
        static final int TRANSACTION_getSmallCaps = 91;
        static final int TRANSACTION_getSpacing = 93;
        static final int TRANSACTION_getStrikeThrough = 22;
        static final int TRANSACTION_getStrikeThrough2 = 95;
        static final int TRANSACTION_getStylisticSet = 97;
        static final int TRANSACTION_getSubscript = 99;
        static final int TRANSACTION_getSuperscript = 101;
        static final int TRANSACTION_getTextColor = 10;
        static final int TRANSACTION_getTextColor2 = 103;
        static final int TRANSACTION_getTextShadow = 104;
        static final int TRANSACTION_getThreeD = 105;
        static final int TRANSACTION_getUnderline = 6;
        static final int TRANSACTION_getUnderline2 = 27;
        static final int TRANSACTION_getUnderlineColor = 8;
        static final int TRANSACTION_grow = 19;
        static final int TRANSACTION_reset = 106;
        static final int TRANSACTION_setAllCaps = 29;
        static final int TRANSACTION_setAsTemplateDefault = 107;
        static final int TRANSACTION_setBold = 1;
        static final int TRANSACTION_setBold2 = 31;
        static final int TRANSACTION_setBoldBi = 34;
        static final int TRANSACTION_setColorIndex = 37;
        static final int TRANSACTION_setColorIndexBi = 39;
        static final int TRANSACTION_setContextualAlternates = 41;
        static final int TRANSACTION_setDiacriticColor = 44;
        static final int TRANSACTION_setDisableCharacterSpaceGrid = 46;
        static final int TRANSACTION_setDoubleStrikeThrough = 23;
        static final int TRANSACTION_setDoubleStrikeThrough2 = 48;
        static final int TRANSACTION_setEmboss = 51;
        static final int TRANSACTION_setEmphasisMark = 53;
        static final int TRANSACTION_setEngrave = 55;
        static final int TRANSACTION_setHidden = 59;
        static final int TRANSACTION_setHighlightColor = 109;
        static final int TRANSACTION_setItalic = 3;
        static final int TRANSACTION_setItalic2 = 61;
        static final int TRANSACTION_setItalicBi = 63;
        static final int TRANSACTION_setKerning = 65;
        static final int TRANSACTION_setLigatures = 67;
        static final int TRANSACTION_setLine = 69;
        static final int TRANSACTION_setName = 11;
        static final int TRANSACTION_setNameAscii = 13;
        static final int TRANSACTION_setNameBi = 71;
        static final int TRANSACTION_setNameFarEast = 15;
        static final int TRANSACTION_setNameOther = 73;
        /**
         * Code 25 has no getter partner and carries no argument; the server acts on the code
         * alone.
         */
        static final int TRANSACTION_setNoneStrikeThrough = 25;
        static final int TRANSACTION_setNumberForm = 75;
        static final int TRANSACTION_setNumberSpacing = 77;
        static final int TRANSACTION_setOutline = 79;
        static final int TRANSACTION_setPosition = 82;
        static final int TRANSACTION_setScaling = 85;
        static final int TRANSACTION_setShadow = 88;
        static final int TRANSACTION_setSize = 17;
        static final int TRANSACTION_setSizeBi = 90;
        static final int TRANSACTION_setSmallCaps = 92;
        static final int TRANSACTION_setSpacing = 94;
        static final int TRANSACTION_setStrikeThrough = 21;
        static final int TRANSACTION_setStrikeThrough2 = 96;
        /**
         * The highest code in use. A dispatch for any code above it falls to the default branch of
         * onTransact.
         */
        static final int TRANSACTION_setStyle = 110;
        static final int TRANSACTION_setStylisticSet = 98;
        static final int TRANSACTION_setSubscript = 100;
        static final int TRANSACTION_setSuperscript = 102;
        static final int TRANSACTION_setTextColor = 9;
        static final int TRANSACTION_setUnderline = 5;
        static final int TRANSACTION_setUnderline2 = 26;
        static final int TRANSACTION_setUnderlineColor = 7;
        static final int TRANSACTION_shrink = 20;

        /**
         * Registers this object under its own descriptor. This lets queryLocalInterface, and so
         * asInterface, return this instance as it is to callers in the same process, instead of
         * wrapping it in a Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Client-side implementation in which each method is one synchronous transact on the
         * remote binder. It keeps no state besides that binder. A failure in the remote method
         * reaches the caller as an exception rethrown by readException.
         */
        public static class Proxy implements Font {
            /**
             * The binder all transactions go to. asInterface only builds a Proxy for a non-null
             * binder, so this field is set whenever the Proxy comes from there.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the remote binder rather than this wrapper. Writing a Proxy into a parcel,
             * as setLine does, therefore passes along the original remote reference.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Answers from the constant without any transaction. A remote peer answers the same
             * question through the interface-transaction case in onTransact.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Sends only the token under code 2. The reply holds an exception slot and then an
             * int, and any non-zero int counts as true: a reply of 1 gives true and a reply of 0
             * gives false.
             */
            public boolean getBold() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Starts as true and is cleared only on a zero int, which decodes the 1/0 form
                    // that the server's getBold case writes.
                    boolean bold = true;
                    // The token has to be the first field, because the server's enforceInterface
                    // reads it before any argument.
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flags 0 make this a blocking two-way call, so the reply is filled before
                    // transact returns and can be read right away.
                    this.mRemote.transact(2, data, reply, 0);
                    // Rethrows any exception the server recorded in the reply. It must run before
                    // the result is read, because the server writes the exception slot ahead of
                    // the value.
                    reply.readException();
                    if (reply.readInt() == 0) {
                        bold = false;
                    }
                    return bold;
                } finally {
                    // Both parcels come from Parcel's pool and go back in finally, so they are
                    // released even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Encodes the boolean as an int. i starts at 1 and drops to 0 only for false, so
             * setBold(false) sends the token and then 0 under code 1. The server reads any
             * non-zero int back as true.
             */
            public void setBold(boolean bold) throws RemoteException {
                int i = 1;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!bold) {
                        i = 0;
                    }
                    data.writeInt(i);
                    this.mRemote.transact(1, data, reply, 0);
                    // Nothing is read back, but checking the exception slot still passes a failure
                    // inside the server's setBold on to the caller.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same layout as getBold, under code 4: the token goes out, and an exception slot plus
             * a 1/0 int come back. italic stays true unless that int is 0.
             */
            public boolean getItalic() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean italic = true;
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() == 0) {
                        italic = false;
                    }
                    return italic;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Mirrors setBold under code 3: itl becomes 1 for true and 0 for false before it is
             * written after the token.
             */
            public void setItalic(boolean itl) throws RemoteException {
                int i = 1;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!itl) {
                        i = 0;
                    }
                    data.writeInt(i);
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Reads a nullable parcelable. A leading 0 means the server returned null; otherwise
             * Underline.CREATOR rebuilds the object from the fields that follow. The marker must
             * be consumed first, or CREATOR would start reading one int early.
             */
            public Underline getUnderline() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(6, data, reply, 0);
                    reply.readException();
                    Underline _result = reply.readInt() != 0 ? Underline.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes the nullable-parcelable layout that the server's code 5 case reads.
             * setUnderline(null) sends the token and 0; a value sends 1 and then its own fields.
             */
            public void setUnderline(Underline lineStyle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (lineStyle != null) {
                        data.writeInt(1);
                        // Flag 0 marks a plain argument. The Stub writes returned parcelables with
                        // flag 1 instead.
                        lineStyle.writeToParcel(data, 0);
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

            /**
             * A primitive needs no null marker, so the int after the exception slot is the whole
             * result. What the number means is left to the server.
             */
            public int getUnderlineColor() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(8, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Forwards the int under code 7 exactly as given; no range check is made on this side,
             * so any value, including a negative one, reaches the server.
             */
            public void setUnderlineColor(int uline) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(uline);
                    this.mRemote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 10 returns one plain int after the exception slot, unlike getTextColor2, which
             * returns an object reference.
             */
            public int getTextColor() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(10, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 9 sends the int unchanged. Like setUnderlineColor, it leaves validation to the
             * server.
             */
            public void setTextColor(int tcolor) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(tcolor);
                    this.mRemote.transact(9, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Reads with readString, which gives null if the server wrote a null string, so
             * callers must allow for a null name.
             */
            public String getName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(12, data, reply, 0);
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * writeString accepts null, so setName(null) is not rejected here and reaches the
             * server as a null string under code 11.
             */
            public void setName(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(name);
                    this.mRemote.transact(11, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same string round trip as getName, under code 14; a null reply also comes back as
             * null.
             */
            public String getNameAscii() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(14, data, reply, 0);
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 13 carries one string after the token; null passes through as it does for
             * setName.
             */
            public void setNameAscii(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(name);
                    this.mRemote.transact(13, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 16 is dispatched by the outer switch of onTransact, not the inner one, but the
             * wire format is the same string reply as for the other name getters.
             */
            public String getNameFarEast() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(16, data, reply, 0);
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 15 writes the name after the token, and the server reads it back with
             * readString.
             */
            public void setNameFarEast(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(name);
                    this.mRemote.transact(15, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Reads a float that the server wrote with writeFloat. The value keeps its exact bits,
             * so a size such as 10.5 arrives unchanged.
             */
            public float getSize() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(18, data, reply, 0);
                    reply.readException();
                    float _result = reply.readFloat();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the float under code 17 without checking it, so the server decides what
             * happens with zero, negative or NaN sizes.
             */
            public void setSize(float size) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeFloat(size);
                    this.mRemote.transact(17, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Carries no argument and no result, only the token under code 19. How much the size
             * changes is decided by the server's grow.
             */
            public void grow() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(19, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Counterpart of grow under code 20, with the same empty request and an exception-only
             * reply.
             */
            public void shrink() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(20, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Takes no argument: code 21 alone selects the action, while setStrikeThrough2 sends a
             * WdBool that can also turn it off.
             */
            public void setStrikeThrough() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(21, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Decodes a plain boolean from a 1/0 int under code 22. getStrikeThrough2 gives a
             * nullable WdBool for the same property.
             */
            public boolean getStrikeThrough() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean strikeThrough = true;
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(22, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() == 0) {
                        strikeThrough = false;
                    }
                    return strikeThrough;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 23 carries no argument, like setStrikeThrough.
             */
            public void setDoubleStrikeThrough() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(23, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 24 comes back as a 1/0 int; strikeThrough style decoding applies, with 0 the
             * only false value.
             */
            public boolean getDoubleStrikeThrough() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    boolean doubleStrikeThrough = true;
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(24, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() == 0) {
                        doubleStrikeThrough = false;
                    }
                    return doubleStrikeThrough;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 25 with no argument and no result; it has no matching getter in this interface.
             */
            public void setNoneStrikeThrough() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(25, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Uses the same 1/0 null marker as setUnderline, but under code 26 and with
             * WdUnderline. The two setters are separate entries on the wire, and their parcels are
             * not interchangeable.
             */
            public void setUnderline2(WdUnderline lineStyle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (lineStyle != null) {
                        data.writeInt(1);
                        lineStyle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(26, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 27. The result is null when the server answered with marker 0, and otherwise it
             * is built by WdUnderline.CREATOR.
             */
            public WdUnderline getUnderline2() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(27, data, reply, 0);
                    reply.readException();
                    WdUnderline _result = reply.readInt() != 0 ? WdUnderline.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns a WdBool or null under code 28. A null result differs from a WdBool holding
             * a false state, and only the leading marker separates the two on the wire.
             */
            public WdBool getAllCaps() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(28, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 29. Passing null sends only 0 after the token, which the server turns back into
             * a null argument.
             */
            public void setAllCaps(WdBool allCaps) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (allCaps != null) {
                        data.writeInt(1);
                        allCaps.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(29, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The reply holds a binder instead of a parcelable. Application2.Stub.asInterface
             * gives null for a null binder, the object itself when it is local, and otherwise a
             * new proxy.
             */
            public Application2 getApplication() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(30, data, reply, 0);
                    reply.readException();
                    Application2 _result = Application2.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * WdBool form of setBold under code 31. Unlike setBold, it can send null, written as a
             * lone 0 marker.
             */
            public void setBold2(WdBool fontBold) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (fontBold != null) {
                        data.writeInt(1);
                        fontBold.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(31, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 32 returns the WdBool form of bold, or null on marker 0. getBold reads a
             * separate plain-boolean slot under code 2.
             */
            public WdBool getBold2() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(32, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 33, decoded the same way as getBold2 but from its own transaction.
             */
            public WdBool getBoldBi() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(33, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 34 sends a nullable WdBool. The parameter keeps the name fontBold, as in
             * setBold2.
             */
            public void setBoldBi(WdBool fontBold) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (fontBold != null) {
                        data.writeInt(1);
                        fontBold.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(34, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 35 returns an object reference. For a remote binder, Borders.Stub.asInterface
             * wraps it anew on each call, so two calls can give two different wrapper objects for
             * the same server object.
             */
            public Borders getBorders() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(35, data, reply, 0);
                    reply.readException();
                    Borders _result = Borders.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 36 returns a nullable WdColorIndex, built by its CREATOR only when the marker
             * is non-zero.
             */
            public WdColorIndex getColorIndex() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(36, data, reply, 0);
                    reply.readException();
                    WdColorIndex _result = reply.readInt() != 0 ? WdColorIndex.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 37 writes the marker and then the WdColorIndex fields, or just 0 for null.
             */
            public void setColorIndex(WdColorIndex index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (index != null) {
                        data.writeInt(1);
                        index.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(37, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Gets the same result as the ternary form used elsewhere: _result stays null unless
             * the marker under code 38 is non-zero, and then CREATOR fills it.
             */
            public WdColorIndex getColorIndexBi() throws RemoteException {
                WdColorIndex _result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(38, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        _result = WdColorIndex.CREATOR.createFromParcel(reply);
                    }
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 39 uses the same layout as setColorIndex, so the server's case for it reads a
             * marker and then a WdColorIndex.
             */
            public void setColorIndexBi(WdColorIndex index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (index != null) {
                        data.writeInt(1);
                        index.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(39, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 40 returns a nullable WdBool decoded by WdBool.CREATOR.
             */
            public WdBool getContextualAlternates() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(40, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 41 sends the WdBool with the 1/0 marker; null is allowed.
             */
            public void setContextualAlternates(WdBool contextualAlternates) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (contextualAlternates != null) {
                        data.writeInt(1);
                        contextualAlternates.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(41, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Plain int under code 42 with no null marker. This interface has no setter for it.
             */
            public int getCreator() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(42, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Reads a plain int under code 43, while setDiacriticColor sends a nullable Variant.
             * The getter and setter carry different wire types, so a value read here has to be
             * wrapped in a Variant before it can be sent back.
             */
            public int getDiacriticColor() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(43, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The Variant goes as a parcelable after a 1/0 marker under code 44, so null is a
             * valid argument here.
             */
            public void setDiacriticColor(Variant diacriticColor) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (diacriticColor != null) {
                        data.writeInt(1);
                        diacriticColor.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(44, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 45 returns a nullable WdBool.
             */
            public WdBool getDisableCharacterSpaceGrid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(45, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 46 sends a nullable WdBool under the same marker rule.
             */
            public void setDisableCharacterSpaceGrid(WdBool disableCharacterSpaceGrid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (disableCharacterSpaceGrid != null) {
                        data.writeInt(1);
                        disableCharacterSpaceGrid.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(46, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 47 gives the WdBool form of double strike-through, separate from the plain
             * boolean under code 24.
             */
            public WdBool getDoubleStrikeThrough2() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(47, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 48 can send null, which the argument-free setDoubleStrikeThrough cannot
             * express.
             */
            public void setDoubleStrikeThrough2(WdBool doubleStrikeThrough) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (doubleStrikeThrough != null) {
                        data.writeInt(1);
                        doubleStrikeThrough.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(48, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The reply holds a binder, which Stub.asInterface turns back into a Font: the object
             * itself when the copy lives in this process, a new Proxy otherwise, and null for a
             * null binder.
             */
            public Font duplicate() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(49, data, reply, 0);
                    reply.readException();
                    Font _result = Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 50 returns a nullable WdBool.
             */
            public WdBool getEmboss() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(50, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 51 writes a marker and then the WdBool, or 0 for null.
             */
            public void setEmboss(WdBool emboss) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (emboss != null) {
                        data.writeInt(1);
                        emboss.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(51, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 52 decodes a nullable WdEmphasisMark through its CREATOR.
             */
            public WdEmphasisMark getEmphasisMark() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(52, data, reply, 0);
                    reply.readException();
                    WdEmphasisMark _result = reply.readInt() != 0 ? WdEmphasisMark.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 53 sends the WdEmphasisMark with the 1/0 marker.
             */
            public void setEmphasisMark(WdEmphasisMark emphasisMark) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (emphasisMark != null) {
                        data.writeInt(1);
                        emphasisMark.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(53, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 54 returns a nullable WdBool.
             */
            public WdBool getEngrave() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(54, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 55 sends a nullable WdBool.
             */
            public void setEngrave(WdBool engrave) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (engrave != null) {
                        data.writeInt(1);
                        engrave.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(55, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The binder is wrapped by FillFormat.FillStub.asInterface, whose holder class is not
             * named Stub. The result is whatever that method returns for the binder, and this
             * interface has no setter for it.
             */
            public FillFormat getFill() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(56, data, reply, 0);
                    reply.readException();
                    FillFormat _result = FillFormat.FillStub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 57 wraps the returned binder with GlowFormatService.GlowFormatStub.asInterface.
             * There is no setter, so the glow is changed through the returned object.
             */
            public GlowFormatService getGlow() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(57, data, reply, 0);
                    reply.readException();
                    GlowFormatService _result = GlowFormatService.GlowFormatStub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 58 returns a nullable WdBool.
             */
            public WdBool getHidden() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(58, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 59 sends a nullable WdBool.
             */
            public void setHidden(WdBool hidden) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (hidden != null) {
                        data.writeInt(1);
                        hidden.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(59, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 60 gives the WdBool form of italic, read separately from getItalic under code
             * 4.
             */
            public WdBool getItalic2() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(60, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 61 sends the WdBool form of italic; null is encoded as 0.
             */
            public void setItalic2(WdBool fontItalic) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (fontItalic != null) {
                        data.writeInt(1);
                        fontItalic.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(61, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 62 returns a nullable WdBool.
             */
            public WdBool getItalicBi() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(62, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 63 sends a nullable WdBool. The parameter keeps the name fontItalic, as in
             * setItalic2.
             */
            public void setItalicBi(WdBool fontItalic) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (fontItalic != null) {
                        data.writeInt(1);
                        fontItalic.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(63, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 64 reads a float after the exception slot. A float has no null marker, so a
             * value is always returned once readException passes.
             */
            public float getKerning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(64, data, reply, 0);
                    reply.readException();
                    float _result = reply.readFloat();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 65 sends the float unchecked.
             */
            public void setKerning(float kern) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeFloat(kern);
                    this.mRemote.transact(65, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 66 decodes a nullable WdLigatures.
             */
            public WdLigatures getLigatures() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(66, data, reply, 0);
                    reply.readException();
                    WdLigatures _result = reply.readInt() != 0 ? WdLigatures.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 67 sends a nullable WdLigatures.
             */
            public void setLigatures(WdLigatures ligatures) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (ligatures != null) {
                        data.writeInt(1);
                        ligatures.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(67, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 68 returns an object reference, wrapped by LineFormat.Stub.asInterface.
             */
            public LineFormat getLine() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(68, data, reply, 0);
                    reply.readException();
                    LineFormat _result = LineFormat.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the argument as a binder instead of a parcelable, so the server gets a
             * reference to the same LineFormat object rather than a copy. null is written as a
             * null binder and arrives on the server as null.
             */
            public void setLine(LineFormat line) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Declared before the token is written so that the null check can pick the
                    // binder. The order on the wire is still token first, then binder.
                    IBinder binder;
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (line != null) {
                        binder = line.asBinder();
                    } else {
                        binder = null;
                    }
                    data.writeStrongBinder(binder);
                    this.mRemote.transact(69, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 70 returns a string that can be null.
             */
            public String getNameBi() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(70, data, reply, 0);
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 71 sends one string; null passes through.
             */
            public void setNameBi(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(name);
                    this.mRemote.transact(71, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 72 returns a string that can be null.
             */
            public String getNameOther() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(72, data, reply, 0);
                    reply.readException();
                    String _result = reply.readString();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 73 sends one string; null passes through.
             */
            public void setNameOther(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(name);
                    this.mRemote.transact(73, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 74 decodes a nullable WdNumberForm.
             */
            public WdNumberForm getNumberForm() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(74, data, reply, 0);
                    reply.readException();
                    WdNumberForm _result = reply.readInt() != 0 ? WdNumberForm.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 75 sends a nullable WdNumberForm.
             */
            public void setNumberForm(WdNumberForm form) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (form != null) {
                        data.writeInt(1);
                        form.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(75, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 76 decodes a nullable WdNumberSpacing.
             */
            public WdNumberSpacing getNumberSpacing() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(76, data, reply, 0);
                    reply.readException();
                    WdNumberSpacing _result = reply.readInt() != 0 ? WdNumberSpacing.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 77 sends a nullable WdNumberSpacing.
             */
            public void setNumberSpacing(WdNumberSpacing numberSpacing) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (numberSpacing != null) {
                        data.writeInt(1);
                        numberSpacing.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(77, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 78 returns a nullable WdBool.
             */
            public WdBool getOutline() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(78, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 79 sends a nullable WdBool.
             */
            public void setOutline(WdBool outlineFont) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (outlineFont != null) {
                        data.writeInt(1);
                        outlineFont.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(79, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 80 returns a Variant by value through its CREATOR, or null on marker 0. Unlike
             * the interface getters, it gives a copy rather than a live reference.
             */
            public Variant getParent() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(80, data, reply, 0);
                    reply.readException();
                    Variant _result = reply.readInt() != 0 ? Variant.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 81 returns a plain int.
             */
            public int getPosition() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(81, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 82 sends the int unchecked, so negative values reach the server.
             */
            public void setPosition(int pos) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(pos);
                    this.mRemote.transact(82, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 83 returns a reference, wrapped by ReflectionFormat.Stub.asInterface.
             */
            public ReflectionFormat getReflection() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(83, data, reply, 0);
                    reply.readException();
                    ReflectionFormat _result = ReflectionFormat.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 84 returns a plain int.
             */
            public int getScaling() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(84, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 85 forwards the int without a range check.
             */
            public void setScaling(int scale) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(scale);
                    this.mRemote.transact(85, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 86 returns a reference, wrapped by Shading.Stub.asInterface.
             */
            public Shading getShading() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(86, data, reply, 0);
                    reply.readException();
                    Shading _result = Shading.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 87 returns a nullable WdBool flag. getTextShadow instead returns a ShadowFormat
             * object reference under code 104.
             */
            public WdBool getShadow() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(87, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 88 sends a nullable WdBool.
             */
            public void setShadow(WdBool shadow) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (shadow != null) {
                        data.writeInt(1);
                        shadow.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(88, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 89 reads a float, like getSize but from its own slot.
             */
            public float getSizeBi() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(89, data, reply, 0);
                    reply.readException();
                    float _result = reply.readFloat();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 90 sends the float unchecked.
             */
            public void setSizeBi(float sizeBi) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeFloat(sizeBi);
                    this.mRemote.transact(90, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 91 returns a nullable WdBool.
             */
            public WdBool getSmallCaps() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(91, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 92 sends a nullable WdBool.
             */
            public void setSmallCaps(WdBool smallCaps) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (smallCaps != null) {
                        data.writeInt(1);
                        smallCaps.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(92, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 93 reads a float.
             */
            public float getSpacing() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(93, data, reply, 0);
                    reply.readException();
                    float _result = reply.readFloat();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 94 sends the float unchecked, so negative spacing reaches the server.
             */
            public void setSpacing(float spacing) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeFloat(spacing);
                    this.mRemote.transact(94, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 95 gives the WdBool form of strike-through.
             */
            public WdBool getStrikeThrough2() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(95, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 96 can set or clear strike-through, or send null, which the argument-free
             * setStrikeThrough cannot do.
             */
            public void setStrikeThrough2(WdBool strikeThrough) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (strikeThrough != null) {
                        data.writeInt(1);
                        strikeThrough.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(96, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 97 decodes a nullable WdStylisticSet.
             */
            public WdStylisticSet getStylisticSet() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(97, data, reply, 0);
                    reply.readException();
                    WdStylisticSet _result = reply.readInt() != 0 ? WdStylisticSet.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 98 sends a nullable WdStylisticSet.
             */
            public void setStylisticSet(WdStylisticSet stylisticSet) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (stylisticSet != null) {
                        data.writeInt(1);
                        stylisticSet.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(98, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 99 returns a nullable WdBool.
             */
            public WdBool getSubscript() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(99, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 100 sends a nullable WdBool.
             */
            public void setSubscript(WdBool subscript) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (subscript != null) {
                        data.writeInt(1);
                        subscript.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(100, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * From here on the proxy passes the named constant instead of a literal. The value,
             * 101, is the same either way, and the constant ties this call to the same definition
             * the onTransact case uses.
             */
            public WdBool getSuperscript() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getSuperscript, data, reply, 0);
                    reply.readException();
                    WdBool _result = reply.readInt() != 0 ? WdBool.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 102 sends a nullable WdBool.
             */
            public void setSuperscript(WdBool superscript) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (superscript != null) {
                        data.writeInt(1);
                        superscript.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_setSuperscript, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns a ColorFormat object reference under code 103, while getTextColor returns a
             * plain int under code 10.
             */
            public ColorFormat getTextColor2() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getTextColor2, data, reply, 0);
                    reply.readException();
                    ColorFormat _result = ColorFormat.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 104 returns a ShadowFormat reference, wrapped by ShadowFormat.Stub.asInterface.
             */
            public ShadowFormat getTextShadow() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getTextShadow, data, reply, 0);
                    reply.readException();
                    ShadowFormat _result = ShadowFormat.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 105 returns a ThreeDFormat reference.
             */
            public ThreeDFormat getThreeD() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getThreeD, data, reply, 0);
                    reply.readException();
                    ThreeDFormat _result = ThreeDFormat.Stub.asInterface(reply.readStrongBinder());
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 106 carries neither argument nor result, so only the exception slot is checked.
             */
            public void reset() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_reset, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 107 has no argument; what it changes is decided by the server.
             */
            public void setAsTemplateDefault() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_setAsTemplateDefault, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 108 decodes a nullable HighlightColor.
             */
            public HighlightColor getHighlightColor() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getHighlightColor, data, reply, 0);
                    reply.readException();
                    HighlightColor _result = reply.readInt() != 0 ? HighlightColor.CREATOR.createFromParcel(reply) : null;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 109 sends a nullable HighlightColor with the 1/0 marker.
             */
            public void setHighlightColor(HighlightColor color) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (color != null) {
                        data.writeInt(1);
                        color.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(Stub.TRANSACTION_setHighlightColor, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 110 sends the style id as a plain int; this interface has no getter for it.
             */
            public void setStyle(int styleId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(styleId);
                    this.mRemote.transact(Stub.TRANSACTION_setStyle, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Returns null for a null binder. Otherwise it asks the binder for a local object
         * registered under DESCRIPTOR: a Stub in this process answers with itself, so calls skip
         * parceling entirely, while a remote binder answers null and gets wrapped in a new Proxy.
         * The instanceof check sends a local object that is not a Font down the Proxy path instead
         * of into a failing cast.
         */
        public static Font asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof Font)) {
                return new Proxy(obj);
            }
            return (Font) iin;
        }

        /**
         * The Stub is its own Binder, so it returns this. When it is written into a parcel, remote
         * callers receive a reference to this object.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Handles one incoming call. Each case checks the token, reads arguments in the order the
         * Proxy wrote them, calls the subclass's method, and writes writeNoException before any
         * result. Returning true tells Binder the code was handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Holds the decoded boolean for the setBold and setItalic cases.
            boolean flag;
            switch (code) {
                // getNameFarEast is answered in this outer switch, and every other numbered method
                // is in the inner switch under default. Another case 16 in the inner switch would
                // never run, because this case matches first.
                case TRANSACTION_getNameFarEast /*16*/:
                    // Throws if the request's first field is not this descriptor, so a parcel
                    // meant for another interface is rejected before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String nameFarEast = getNameFarEast();
                    // The exception slot goes first because the Proxy calls readException before
                    // it reads the string.
                    reply.writeNoException();
                    reply.writeString(nameFarEast);
                    return true;
                // INTERFACE_TRANSACTION: answer with the interface descriptor
                case 1598968902:
                    // This case reads nothing and skips enforceInterface, since a caller asking
                    // for the descriptor may not know it yet.
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Shared by the setColorIndex and setColorIndexBi cases. Each assigns it on
                    // both branches before using it, so no value carries over from an earlier
                    // call.
                    WdColorIndex colorIndexValue;
                    switch (code) {
                        // Any non-zero int becomes true. A client that writes 2 instead of 1 still
                        // sets bold on, and only 0 turns it off.
                        case TRANSACTION_setBold /*1*/:
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                flag = true;
                            } else {
                                flag = false;
                            }
                            setBold(flag);
                            reply.writeNoException();
                            return true;
                        // Writes 1 or 0 after the exception slot, the exact layout the Proxy's
                        // getBold decodes.
                        case TRANSACTION_getBold /*2*/:
                            data.enforceInterface(DESCRIPTOR);
                            boolean bold = getBold();
                            reply.writeNoException();
                            reply.writeInt(bold ? 1 : 0);
                            return true;
                        // Decodes the 1/0 int the same way as setBold before calling setItalic.
                        case TRANSACTION_setItalic /*3*/:
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                flag = true;
                            } else {
                                flag = false;
                            }
                            setItalic(flag);
                            reply.writeNoException();
                            return true;
                        // Writes italic as 1 or 0 after the exception slot.
                        case TRANSACTION_getItalic /*4*/:
                            data.enforceInterface(DESCRIPTOR);
                            boolean italic = getItalic();
                            reply.writeNoException();
                            reply.writeInt(italic ? 1 : 0);
                            return true;
                        // Reads the 1/0 marker before createFromParcel. Skipping it would make
                        // CREATOR start one int early and misread every field.
                        case TRANSACTION_setUnderline /*5*/:
                            Underline newUnderline;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newUnderline = Underline.CREATOR.createFromParcel(data);
                            } else {
                                newUnderline = null;
                            }
                            setUnderline(newUnderline);
                            reply.writeNoException();
                            return true;
                        // Writes the result with flag 1, Parcelable.PARCELABLE_WRITE_RETURN_VALUE,
                        // because it is a return value. A null result is written as a lone 0.
                        case TRANSACTION_getUnderline /*6*/:
                            data.enforceInterface(DESCRIPTOR);
                            Underline underline = getUnderline();
                            reply.writeNoException();
                            if (underline != null) {
                                reply.writeInt(1);
                                underline.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        // The int is handed to setUnderlineColor unchecked, matching the Proxy,
                        // which also sends it as given.
                        case TRANSACTION_setUnderlineColor /*7*/:
                            data.enforceInterface(DESCRIPTOR);
                            setUnderlineColor(data.readInt());
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getUnderlineColor /*8*/:
                            data.enforceInterface(DESCRIPTOR);
                            int underlineColor = getUnderlineColor();
                            reply.writeNoException();
                            reply.writeInt(underlineColor);
                            return true;
                        // Passes the raw int to setTextColor; no conversion happens on either
                        // side.
                        case TRANSACTION_setTextColor /*9*/:
                            data.enforceInterface(DESCRIPTOR);
                            setTextColor(data.readInt());
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getTextColor /*10*/:
                            data.enforceInterface(DESCRIPTOR);
                            int textColor = getTextColor();
                            reply.writeNoException();
                            reply.writeInt(textColor);
                            return true;
                        // readString can give null, and setName receives that null unchanged.
                        case TRANSACTION_setName /*11*/:
                            data.enforceInterface(DESCRIPTOR);
                            setName(data.readString());
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getName /*12*/:
                            data.enforceInterface(DESCRIPTOR);
                            String name = getName();
                            reply.writeNoException();
                            reply.writeString(name);
                            return true;
                        case TRANSACTION_setNameAscii /*13*/:
                            data.enforceInterface(DESCRIPTOR);
                            setNameAscii(data.readString());
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getNameAscii /*14*/:
                            data.enforceInterface(DESCRIPTOR);
                            String nameAscii = getNameAscii();
                            reply.writeNoException();
                            reply.writeString(nameAscii);
                            return true;
                        case TRANSACTION_setNameFarEast /*15*/:
                            data.enforceInterface(DESCRIPTOR);
                            setNameFarEast(data.readString());
                            reply.writeNoException();
                            return true;
                        // Reads the float the Proxy wrote with writeFloat and passes it on without
                        // checking it.
                        case TRANSACTION_setSize /*17*/:
                            data.enforceInterface(DESCRIPTOR);
                            setSize(data.readFloat());
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getSize /*18*/:
                            data.enforceInterface(DESCRIPTOR);
                            float size = getSize();
                            reply.writeNoException();
                            reply.writeFloat(size);
                            return true;
                        // There is no argument to read, but the token check still runs, so a
                        // parcel built for another interface cannot trigger grow.
                        case TRANSACTION_grow /*19*/:
                            data.enforceInterface(DESCRIPTOR);
                            grow();
                            reply.writeNoException();
                            return true;
                        // Like grow: token check, call, exception slot, and no result.
                        case TRANSACTION_shrink /*20*/:
                            data.enforceInterface(DESCRIPTOR);
                            shrink();
                            reply.writeNoException();
                            return true;
                        // The action comes from the code alone; nothing is read from data after
                        // the token.
                        case TRANSACTION_setStrikeThrough /*21*/:
                            data.enforceInterface(DESCRIPTOR);
                            setStrikeThrough();
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getStrikeThrough /*22*/:
                            data.enforceInterface(DESCRIPTOR);
                            boolean strikeThrough = getStrikeThrough();
                            reply.writeNoException();
                            reply.writeInt(strikeThrough ? 1 : 0);
                            return true;
                        case TRANSACTION_setDoubleStrikeThrough /*23*/:
                            data.enforceInterface(DESCRIPTOR);
                            setDoubleStrikeThrough();
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getDoubleStrikeThrough /*24*/:
                            data.enforceInterface(DESCRIPTOR);
                            boolean doubleStrikeThrough = getDoubleStrikeThrough();
                            reply.writeNoException();
                            reply.writeInt(doubleStrikeThrough ? 1 : 0);
                            return true;
                        // No argument and no result; the reply holds only the exception slot.
                        case TRANSACTION_setNoneStrikeThrough /*25*/:
                            data.enforceInterface(DESCRIPTOR);
                            setNoneStrikeThrough();
                            reply.writeNoException();
                            return true;
                        // Rebuilds the WdUnderline only when the marker is non-zero; otherwise
                        // setUnderline2 receives null.
                        case TRANSACTION_setUnderline2 /*26*/:
                            WdUnderline newUnderline2;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newUnderline2 = WdUnderline.CREATOR.createFromParcel(data);
                            } else {
                                newUnderline2 = null;
                            }
                            setUnderline2(newUnderline2);
                            reply.writeNoException();
                            return true;
                        // Writes marker 1 and the object with flag 1, or just 0, which the Proxy's
                        // getUnderline2 turns back into null.
                        case TRANSACTION_getUnderline2 /*27*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdUnderline underline2 = getUnderline2();
                            reply.writeNoException();
                            if (underline2 != null) {
                                reply.writeInt(1);
                                underline2.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        // A null result is written as a lone 0, which the Proxy reads back as
                        // null, so null survives the round trip.
                        case TRANSACTION_getAllCaps /*28*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool allCaps = getAllCaps();
                            reply.writeNoException();
                            if (allCaps != null) {
                                reply.writeInt(1);
                                allCaps.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setAllCaps /*29*/:
                            WdBool newAllCaps;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newAllCaps = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newAllCaps = null;
                            }
                            setAllCaps(newAllCaps);
                            reply.writeNoException();
                            return true;
                        // Writes the binder of the returned object, or a null binder when
                        // getApplication returns null. The Proxy rebuilds it with
                        // Application2.Stub.asInterface.
                        case TRANSACTION_getApplication /*30*/:
                            data.enforceInterface(DESCRIPTOR);
                            Application2 application = getApplication();
                            reply.writeNoException();
                            reply.writeStrongBinder(application != null ? application.asBinder() : null);
                            return true;
                        case TRANSACTION_setBold2 /*31*/:
                            WdBool newBold2;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newBold2 = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newBold2 = null;
                            }
                            setBold2(newBold2);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getBold2 /*32*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool bold2 = getBold2();
                            reply.writeNoException();
                            if (bold2 != null) {
                                reply.writeInt(1);
                                bold2.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_getBoldBi /*33*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool boldBi = getBoldBi();
                            reply.writeNoException();
                            if (boldBi != null) {
                                reply.writeInt(1);
                                boldBi.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setBoldBi /*34*/:
                            WdBool newBoldBi;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newBoldBi = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newBoldBi = null;
                            }
                            setBoldBi(newBoldBi);
                            reply.writeNoException();
                            return true;
                        // Returns a reference rather than a copy, so changes the caller makes
                        // through it act on the server's Borders object.
                        case TRANSACTION_getBorders /*35*/:
                            data.enforceInterface(DESCRIPTOR);
                            Borders borders = getBorders();
                            reply.writeNoException();
                            reply.writeStrongBinder(borders != null ? borders.asBinder() : null);
                            return true;
                        case TRANSACTION_getColorIndex /*36*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdColorIndex colorIndex = getColorIndex();
                            reply.writeNoException();
                            if (colorIndex != null) {
                                reply.writeInt(1);
                                colorIndex.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        // Fills the shared colorIndexValue on both branches before calling
                        // setColorIndex.
                        case TRANSACTION_setColorIndex /*37*/:
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                colorIndexValue = WdColorIndex.CREATOR.createFromParcel(data);
                            } else {
                                colorIndexValue = null;
                            }
                            setColorIndex(colorIndexValue);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getColorIndexBi /*38*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdColorIndex colorIndexBi = getColorIndexBi();
                            reply.writeNoException();
                            if (colorIndexBi != null) {
                                reply.writeInt(1);
                                colorIndexBi.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        // Reuses colorIndexValue, assigning it again before setColorIndexBi.
                        case TRANSACTION_setColorIndexBi /*39*/:
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                colorIndexValue = WdColorIndex.CREATOR.createFromParcel(data);
                            } else {
                                colorIndexValue = null;
                            }
                            setColorIndexBi(colorIndexValue);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getContextualAlternates /*40*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool contextualAlternates = getContextualAlternates();
                            reply.writeNoException();
                            if (contextualAlternates != null) {
                                reply.writeInt(1);
                                contextualAlternates.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setContextualAlternates /*41*/:
                            WdBool newContextualAlternates;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newContextualAlternates = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newContextualAlternates = null;
                            }
                            setContextualAlternates(newContextualAlternates);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getCreator /*42*/:
                            data.enforceInterface(DESCRIPTOR);
                            int creator = getCreator();
                            reply.writeNoException();
                            reply.writeInt(creator);
                            return true;
                        // Writes a plain int with no marker, which matches the Proxy's readInt for
                        // code 43.
                        case TRANSACTION_getDiacriticColor /*43*/:
                            data.enforceInterface(DESCRIPTOR);
                            int diacriticColor = getDiacriticColor();
                            reply.writeNoException();
                            reply.writeInt(diacriticColor);
                            return true;
                        // Reads a marker and then a Variant, the layout setDiacriticColor's proxy
                        // writes, and passes null when the marker is 0.
                        case TRANSACTION_setDiacriticColor /*44*/:
                            Variant newDiacriticColor;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newDiacriticColor = Variant.CREATOR.createFromParcel(data);
                            } else {
                                newDiacriticColor = null;
                            }
                            setDiacriticColor(newDiacriticColor);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getDisableCharacterSpaceGrid /*45*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool disableCharacterSpaceGrid = getDisableCharacterSpaceGrid();
                            reply.writeNoException();
                            if (disableCharacterSpaceGrid != null) {
                                reply.writeInt(1);
                                disableCharacterSpaceGrid.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setDisableCharacterSpaceGrid /*46*/:
                            WdBool newDisableCharacterSpaceGrid;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newDisableCharacterSpaceGrid = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newDisableCharacterSpaceGrid = null;
                            }
                            setDisableCharacterSpaceGrid(newDisableCharacterSpaceGrid);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getDoubleStrikeThrough2 /*47*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool doubleStrikeThrough2 = getDoubleStrikeThrough2();
                            reply.writeNoException();
                            if (doubleStrikeThrough2 != null) {
                                reply.writeInt(1);
                                doubleStrikeThrough2.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setDoubleStrikeThrough2 /*48*/:
                            WdBool newDoubleStrikeThrough2;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newDoubleStrikeThrough2 = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newDoubleStrikeThrough2 = null;
                            }
                            setDoubleStrikeThrough2(newDoubleStrikeThrough2);
                            reply.writeNoException();
                            return true;
                        // Sends the copy back as a binder reference, so the caller works with that
                        // copy over Binder rather than with a serialized snapshot.
                        case TRANSACTION_duplicate /*49*/:
                            data.enforceInterface(DESCRIPTOR);
                            Font copy = duplicate();
                            reply.writeNoException();
                            reply.writeStrongBinder(copy != null ? copy.asBinder() : null);
                            return true;
                        case TRANSACTION_getEmboss /*50*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool emboss = getEmboss();
                            reply.writeNoException();
                            if (emboss != null) {
                                reply.writeInt(1);
                                emboss.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setEmboss /*51*/:
                            WdBool newEmboss;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newEmboss = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newEmboss = null;
                            }
                            setEmboss(newEmboss);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getEmphasisMark /*52*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdEmphasisMark emphasisMark = getEmphasisMark();
                            reply.writeNoException();
                            if (emphasisMark != null) {
                                reply.writeInt(1);
                                emphasisMark.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setEmphasisMark /*53*/:
                            WdEmphasisMark newEmphasisMark;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newEmphasisMark = WdEmphasisMark.CREATOR.createFromParcel(data);
                            } else {
                                newEmphasisMark = null;
                            }
                            setEmphasisMark(newEmphasisMark);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getEngrave /*54*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool engrave = getEngrave();
                            reply.writeNoException();
                            if (engrave != null) {
                                reply.writeInt(1);
                                engrave.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setEngrave /*55*/:
                            WdBool newEngrave;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newEngrave = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newEngrave = null;
                            }
                            setEngrave(newEngrave);
                            reply.writeNoException();
                            return true;
                        // Writes the FillFormat's binder, or a null binder when getFill returns
                        // null.
                        case TRANSACTION_getFill /*56*/:
                            data.enforceInterface(DESCRIPTOR);
                            FillFormat fill = getFill();
                            reply.writeNoException();
                            reply.writeStrongBinder(fill != null ? fill.asBinder() : null);
                            return true;
                        case TRANSACTION_getGlow /*57*/:
                            data.enforceInterface(DESCRIPTOR);
                            GlowFormatService glow = getGlow();
                            reply.writeNoException();
                            reply.writeStrongBinder(glow != null ? glow.asBinder() : null);
                            return true;
                        case TRANSACTION_getHidden /*58*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool hidden = getHidden();
                            reply.writeNoException();
                            if (hidden != null) {
                                reply.writeInt(1);
                                hidden.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setHidden /*59*/:
                            WdBool newHidden;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newHidden = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newHidden = null;
                            }
                            setHidden(newHidden);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getItalic2 /*60*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool italic2 = getItalic2();
                            reply.writeNoException();
                            if (italic2 != null) {
                                reply.writeInt(1);
                                italic2.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setItalic2 /*61*/:
                            WdBool newItalic2;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newItalic2 = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newItalic2 = null;
                            }
                            setItalic2(newItalic2);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getItalicBi /*62*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool italicBi = getItalicBi();
                            reply.writeNoException();
                            if (italicBi != null) {
                                reply.writeInt(1);
                                italicBi.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setItalicBi /*63*/:
                            WdBool newItalicBi;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newItalicBi = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newItalicBi = null;
                            }
                            setItalicBi(newItalicBi);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getKerning /*64*/:
                            data.enforceInterface(DESCRIPTOR);
                            float kerning = getKerning();
                            reply.writeNoException();
                            reply.writeFloat(kerning);
                            return true;
                        case TRANSACTION_setKerning /*65*/:
                            data.enforceInterface(DESCRIPTOR);
                            setKerning(data.readFloat());
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getLigatures /*66*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdLigatures ligatures = getLigatures();
                            reply.writeNoException();
                            if (ligatures != null) {
                                reply.writeInt(1);
                                ligatures.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setLigatures /*67*/:
                            WdLigatures newLigatures;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newLigatures = WdLigatures.CREATOR.createFromParcel(data);
                            } else {
                                newLigatures = null;
                            }
                            setLigatures(newLigatures);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getLine /*68*/:
                            data.enforceInterface(DESCRIPTOR);
                            LineFormat line = getLine();
                            reply.writeNoException();
                            reply.writeStrongBinder(line != null ? line.asBinder() : null);
                            return true;
                        // Rebuilds the caller's LineFormat from the binder it sent. An object from
                        // another process becomes a proxy, one from this process comes back as
                        // itself, and a null binder becomes null.
                        case TRANSACTION_setLine /*69*/:
                            data.enforceInterface(DESCRIPTOR);
                            setLine(LineFormat.Stub.asInterface(data.readStrongBinder()));
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getNameBi /*70*/:
                            data.enforceInterface(DESCRIPTOR);
                            String nameBi = getNameBi();
                            reply.writeNoException();
                            reply.writeString(nameBi);
                            return true;
                        case TRANSACTION_setNameBi /*71*/:
                            data.enforceInterface(DESCRIPTOR);
                            setNameBi(data.readString());
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getNameOther /*72*/:
                            data.enforceInterface(DESCRIPTOR);
                            String nameOther = getNameOther();
                            reply.writeNoException();
                            reply.writeString(nameOther);
                            return true;
                        case TRANSACTION_setNameOther /*73*/:
                            data.enforceInterface(DESCRIPTOR);
                            setNameOther(data.readString());
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getNumberForm /*74*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdNumberForm numberForm = getNumberForm();
                            reply.writeNoException();
                            if (numberForm != null) {
                                reply.writeInt(1);
                                numberForm.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setNumberForm /*75*/:
                            WdNumberForm newNumberForm;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newNumberForm = WdNumberForm.CREATOR.createFromParcel(data);
                            } else {
                                newNumberForm = null;
                            }
                            setNumberForm(newNumberForm);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getNumberSpacing /*76*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdNumberSpacing numberSpacing = getNumberSpacing();
                            reply.writeNoException();
                            if (numberSpacing != null) {
                                reply.writeInt(1);
                                numberSpacing.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setNumberSpacing /*77*/:
                            WdNumberSpacing newNumberSpacing;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newNumberSpacing = WdNumberSpacing.CREATOR.createFromParcel(data);
                            } else {
                                newNumberSpacing = null;
                            }
                            setNumberSpacing(newNumberSpacing);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getOutline /*78*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool outline = getOutline();
                            reply.writeNoException();
                            if (outline != null) {
                                reply.writeInt(1);
                                outline.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setOutline /*79*/:
                            WdBool newOutline;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newOutline = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newOutline = null;
                            }
                            setOutline(newOutline);
                            reply.writeNoException();
                            return true;
                        // Writes the Variant by value with flag 1, so the caller gets a copy,
                        // unlike the interface-typed getters.
                        case TRANSACTION_getParent /*80*/:
                            data.enforceInterface(DESCRIPTOR);
                            Variant parent = getParent();
                            reply.writeNoException();
                            if (parent != null) {
                                reply.writeInt(1);
                                parent.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        // Writes a plain int with no marker, matching the Proxy's readInt for code
                        // 81.
                        case TRANSACTION_getPosition /*81*/:
                            data.enforceInterface(DESCRIPTOR);
                            int position = getPosition();
                            reply.writeNoException();
                            reply.writeInt(position);
                            return true;
                        case TRANSACTION_setPosition /*82*/:
                            data.enforceInterface(DESCRIPTOR);
                            setPosition(data.readInt());
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getReflection /*83*/:
                            data.enforceInterface(DESCRIPTOR);
                            ReflectionFormat reflection = getReflection();
                            reply.writeNoException();
                            reply.writeStrongBinder(reflection != null ? reflection.asBinder() : null);
                            return true;
                        case TRANSACTION_getScaling /*84*/:
                            data.enforceInterface(DESCRIPTOR);
                            int scaling = getScaling();
                            reply.writeNoException();
                            reply.writeInt(scaling);
                            return true;
                        case TRANSACTION_setScaling /*85*/:
                            data.enforceInterface(DESCRIPTOR);
                            setScaling(data.readInt());
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getShading /*86*/:
                            data.enforceInterface(DESCRIPTOR);
                            Shading shading = getShading();
                            reply.writeNoException();
                            reply.writeStrongBinder(shading != null ? shading.asBinder() : null);
                            return true;
                        case TRANSACTION_getShadow /*87*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool shadow = getShadow();
                            reply.writeNoException();
                            if (shadow != null) {
                                reply.writeInt(1);
                                shadow.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setShadow /*88*/:
                            WdBool newShadow;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newShadow = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newShadow = null;
                            }
                            setShadow(newShadow);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getSizeBi /*89*/:
                            data.enforceInterface(DESCRIPTOR);
                            float sizeBi = getSizeBi();
                            reply.writeNoException();
                            reply.writeFloat(sizeBi);
                            return true;
                        case TRANSACTION_setSizeBi /*90*/:
                            data.enforceInterface(DESCRIPTOR);
                            setSizeBi(data.readFloat());
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getSmallCaps /*91*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool smallCaps = getSmallCaps();
                            reply.writeNoException();
                            if (smallCaps != null) {
                                reply.writeInt(1);
                                smallCaps.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setSmallCaps /*92*/:
                            WdBool newSmallCaps;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newSmallCaps = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newSmallCaps = null;
                            }
                            setSmallCaps(newSmallCaps);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getSpacing /*93*/:
                            data.enforceInterface(DESCRIPTOR);
                            float spacing = getSpacing();
                            reply.writeNoException();
                            reply.writeFloat(spacing);
                            return true;
                        case TRANSACTION_setSpacing /*94*/:
                            data.enforceInterface(DESCRIPTOR);
                            setSpacing(data.readFloat());
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getStrikeThrough2 /*95*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool strikeThrough2 = getStrikeThrough2();
                            reply.writeNoException();
                            if (strikeThrough2 != null) {
                                reply.writeInt(1);
                                strikeThrough2.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setStrikeThrough2 /*96*/:
                            WdBool newStrikeThrough2;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newStrikeThrough2 = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newStrikeThrough2 = null;
                            }
                            setStrikeThrough2(newStrikeThrough2);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getStylisticSet /*97*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdStylisticSet stylisticSet = getStylisticSet();
                            reply.writeNoException();
                            if (stylisticSet != null) {
                                reply.writeInt(1);
                                stylisticSet.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setStylisticSet /*98*/:
                            WdStylisticSet newStylisticSet;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newStylisticSet = WdStylisticSet.CREATOR.createFromParcel(data);
                            } else {
                                newStylisticSet = null;
                            }
                            setStylisticSet(newStylisticSet);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getSubscript /*99*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool subscript = getSubscript();
                            reply.writeNoException();
                            if (subscript != null) {
                                reply.writeInt(1);
                                subscript.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setSubscript /*100*/:
                            WdBool newSubscript;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newSubscript = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newSubscript = null;
                            }
                            setSubscript(newSubscript);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getSuperscript /*101*/:
                            data.enforceInterface(DESCRIPTOR);
                            WdBool superscript = getSuperscript();
                            reply.writeNoException();
                            if (superscript != null) {
                                reply.writeInt(1);
                                superscript.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        case TRANSACTION_setSuperscript /*102*/:
                            WdBool newSuperscript;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newSuperscript = WdBool.CREATOR.createFromParcel(data);
                            } else {
                                newSuperscript = null;
                            }
                            setSuperscript(newSuperscript);
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getTextColor2 /*103*/:
                            data.enforceInterface(DESCRIPTOR);
                            ColorFormat textColor2 = getTextColor2();
                            reply.writeNoException();
                            reply.writeStrongBinder(textColor2 != null ? textColor2.asBinder() : null);
                            return true;
                        case TRANSACTION_getTextShadow /*104*/:
                            data.enforceInterface(DESCRIPTOR);
                            ShadowFormat textShadow = getTextShadow();
                            reply.writeNoException();
                            reply.writeStrongBinder(textShadow != null ? textShadow.asBinder() : null);
                            return true;
                        case TRANSACTION_getThreeD /*105*/:
                            data.enforceInterface(DESCRIPTOR);
                            ThreeDFormat threeD = getThreeD();
                            reply.writeNoException();
                            reply.writeStrongBinder(threeD != null ? threeD.asBinder() : null);
                            return true;
                        // Only the token is checked and the exception slot written; reset takes
                        // nothing from data.
                        case TRANSACTION_reset /*106*/:
                            data.enforceInterface(DESCRIPTOR);
                            reset();
                            reply.writeNoException();
                            return true;
                        // Like reset, this case reads no argument.
                        case TRANSACTION_setAsTemplateDefault /*107*/:
                            data.enforceInterface(DESCRIPTOR);
                            setAsTemplateDefault();
                            reply.writeNoException();
                            return true;
                        case TRANSACTION_getHighlightColor /*108*/:
                            data.enforceInterface(DESCRIPTOR);
                            HighlightColor highlightColor = getHighlightColor();
                            reply.writeNoException();
                            if (highlightColor != null) {
                                reply.writeInt(1);
                                highlightColor.writeToParcel(reply, 1);
                            } else {
                                reply.writeInt(0);
                            }
                            return true;
                        // Reads a marker and then a HighlightColor, or passes null on 0.
                        case TRANSACTION_setHighlightColor /*109*/:
                            HighlightColor newHighlightColor;
                            data.enforceInterface(DESCRIPTOR);
                            if (data.readInt() != 0) {
                                newHighlightColor = HighlightColor.CREATOR.createFromParcel(data);
                            } else {
                                newHighlightColor = null;
                            }
                            setHighlightColor(newHighlightColor);
                            reply.writeNoException();
                            return true;
                        // Hands the style id to setStyle as a plain int, with no range check on
                        // this side.
                        case TRANSACTION_setStyle /*110*/:
                            data.enforceInterface(DESCRIPTOR);
                            setStyle(data.readInt());
                            reply.writeNoException();
                            return true;
                        // Codes not listed here, including any above 110, go to Binder's own
                        // onTransact, which handles its built-in codes and returns false for codes
                        // it doesn't know.
                        default:
                            return super.onTransact(code, data, reply, flags);
                    }
            }
        }
    }

    /**
     * Returns a Font. Over Binder the result travels as a binder reference, so a remote caller
     * gets a proxy to the copy.
     */
    Font duplicate() throws RemoteException;

    /**
     * May return null. Stub writes marker 0 for null, and Proxy reads that back as null.
     */
    WdBool getAllCaps() throws RemoteException;

    /**
     * The result crosses Binder as a reference, not a copy.
     */
    Application2 getApplication() throws RemoteException;

    /**
     * Plain boolean form; getBold2 is the WdBool form, with its own code and a possible null.
     */
    boolean getBold() throws RemoteException;

    WdBool getBold2() throws RemoteException;

    WdBool getBoldBi() throws RemoteException;

    /**
     * The result crosses Binder as a reference, so edits through it act on the server's object.
     */
    Borders getBorders() throws RemoteException;

    WdColorIndex getColorIndex() throws RemoteException;

    WdColorIndex getColorIndexBi() throws RemoteException;

    WdBool getContextualAlternates() throws RemoteException;

    /**
     * Returned as a plain int; there is no setter.
     */
    int getCreator() throws RemoteException;

    /**
     * Returned as an int, while setDiacriticColor accepts a Variant.
     */
    int getDiacriticColor() throws RemoteException;

    WdBool getDisableCharacterSpaceGrid() throws RemoteException;

    boolean getDoubleStrikeThrough() throws RemoteException;

    WdBool getDoubleStrikeThrough2() throws RemoteException;

    WdBool getEmboss() throws RemoteException;

    WdEmphasisMark getEmphasisMark() throws RemoteException;

    WdBool getEngrave() throws RemoteException;

    /**
     * The result is wrapped by FillFormat.FillStub on the client side.
     */
    FillFormat getFill() throws RemoteException;

    GlowFormatService getGlow() throws RemoteException;

    WdBool getHidden() throws RemoteException;

    HighlightColor getHighlightColor() throws RemoteException;

    boolean getItalic() throws RemoteException;

    WdBool getItalic2() throws RemoteException;

    WdBool getItalicBi() throws RemoteException;

    /**
     * A float with no null state.
     */
    float getKerning() throws RemoteException;

    WdLigatures getLigatures() throws RemoteException;

    LineFormat getLine() throws RemoteException;

    /**
     * May return null, which writeString and readString carry across.
     */
    String getName() throws RemoteException;

    String getNameAscii() throws RemoteException;

    String getNameBi() throws RemoteException;

    String getNameFarEast() throws RemoteException;

    String getNameOther() throws RemoteException;

    WdNumberForm getNumberForm() throws RemoteException;

    WdNumberSpacing getNumberSpacing() throws RemoteException;

    WdBool getOutline() throws RemoteException;

    /**
     * Returned by value as a Variant, or null.
     */
    Variant getParent() throws RemoteException;

    int getPosition() throws RemoteException;

    ReflectionFormat getReflection() throws RemoteException;

    int getScaling() throws RemoteException;

    Shading getShading() throws RemoteException;

    WdBool getShadow() throws RemoteException;

    /**
     * A float carried with its exact bits.
     */
    float getSize() throws RemoteException;

    float getSizeBi() throws RemoteException;

    WdBool getSmallCaps() throws RemoteException;

    float getSpacing() throws RemoteException;

    /**
     * Plain boolean; a non-zero reply int reads as true.
     */
    boolean getStrikeThrough() throws RemoteException;

    WdBool getStrikeThrough2() throws RemoteException;

    WdStylisticSet getStylisticSet() throws RemoteException;

    WdBool getSubscript() throws RemoteException;

    WdBool getSuperscript() throws RemoteException;

    /**
     * Plain int form of the text color; getTextColor2 gives an object.
     */
    int getTextColor() throws RemoteException;

    ColorFormat getTextColor2() throws RemoteException;

    ShadowFormat getTextShadow() throws RemoteException;

    ThreeDFormat getThreeD() throws RemoteException;

    Underline getUnderline() throws RemoteException;

    WdUnderline getUnderline2() throws RemoteException;

    int getUnderlineColor() throws RemoteException;

    /**
     * Takes no argument; the size step is decided by the implementation.
     */
    void grow() throws RemoteException;

    /**
     * Takes no argument and returns nothing; only an exception can come back.
     */
    void reset() throws RemoteException;

    void setAllCaps(WdBool allCaps) throws RemoteException;

    void setAsTemplateDefault() throws RemoteException;

    /**
     * Sent as 1 or 0; on the server side, any non-zero int reads as true.
     */
    void setBold(boolean bold) throws RemoteException;

    void setBold2(WdBool fontBold) throws RemoteException;

    void setBoldBi(WdBool fontBold) throws RemoteException;

    void setColorIndex(WdColorIndex index) throws RemoteException;

    void setColorIndexBi(WdColorIndex index) throws RemoteException;

    void setContextualAlternates(WdBool contextualAlternates) throws RemoteException;

    /**
     * Accepts null, which is encoded as a lone 0 marker.
     */
    void setDiacriticColor(Variant diacriticColor) throws RemoteException;

    void setDisableCharacterSpaceGrid(WdBool disableCharacterSpaceGrid) throws RemoteException;

    /**
     * Argument-free; setDoubleStrikeThrough2 is the form that can also clear it.
     */
    void setDoubleStrikeThrough() throws RemoteException;

    void setDoubleStrikeThrough2(WdBool doubleStrikeThrough) throws RemoteException;

    void setEmboss(WdBool emboss) throws RemoteException;

    void setEmphasisMark(WdEmphasisMark emphasisMark) throws RemoteException;

    void setEngrave(WdBool engrave) throws RemoteException;

    void setHidden(WdBool hidden) throws RemoteException;

    void setHighlightColor(HighlightColor color) throws RemoteException;

    void setItalic(boolean itl) throws RemoteException;

    void setItalic2(WdBool fontItalic) throws RemoteException;

    void setItalicBi(WdBool fontItalic) throws RemoteException;

    void setKerning(float kern) throws RemoteException;

    void setLigatures(WdLigatures ligatures) throws RemoteException;

    /**
     * Passed as a binder reference, so the server works with the caller's object and not a copy.
     */
    void setLine(LineFormat line) throws RemoteException;

    /**
     * Accepts null, which crosses Binder as a null string.
     */
    void setName(String name) throws RemoteException;

    void setNameAscii(String name) throws RemoteException;

    void setNameBi(String name) throws RemoteException;

    void setNameFarEast(String name) throws RemoteException;

    void setNameOther(String name) throws RemoteException;

    /**
     * Argument-free, with no matching getter.
     */
    void setNoneStrikeThrough() throws RemoteException;

    void setNumberForm(WdNumberForm form) throws RemoteException;

    void setNumberSpacing(WdNumberSpacing numberSpacing) throws RemoteException;

    void setOutline(WdBool outlineFont) throws RemoteException;

    /**
     * Sent as a plain int with no range check on the client side.
     */
    void setPosition(int pos) throws RemoteException;

    void setScaling(int scale) throws RemoteException;

    void setShadow(WdBool shadow) throws RemoteException;

    /**
     * Sent as a float, unchecked on the client side.
     */
    void setSize(float size) throws RemoteException;

    void setSizeBi(float sizeBi) throws RemoteException;

    void setSmallCaps(WdBool smallCaps) throws RemoteException;

    void setSpacing(float spacing) throws RemoteException;

    /**
     * Argument-free; the WdBool form is setStrikeThrough2.
     */
    void setStrikeThrough() throws RemoteException;

    void setStrikeThrough2(WdBool strikeThrough) throws RemoteException;

    /**
     * Sends the id under the highest code, 110.
     */
    void setStyle(int styleId) throws RemoteException;

    void setStylisticSet(WdStylisticSet stylisticSet) throws RemoteException;

    void setSubscript(WdBool subscript) throws RemoteException;

    void setSuperscript(WdBool superscript) throws RemoteException;

    /**
     * Plain int form; no object-based setter exists for the text color.
     */
    void setTextColor(int tcolor) throws RemoteException;

    void setUnderline(Underline lineStyle) throws RemoteException;

    void setUnderline2(WdUnderline lineStyle) throws RemoteException;

    void setUnderlineColor(int uline) throws RemoteException;

    /**
     * Counterpart of grow; it takes no argument and returns nothing.
     */
    void shrink() throws RemoteException;
}
