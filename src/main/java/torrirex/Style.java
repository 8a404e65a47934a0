/*
 * Defines a cross-process interface for reading one document style: its font, paragraph format and
 * table style as further binder objects, plus its type, name, numeric id and built-in flag. Stub
 * is the receiving side: onTransact checks the interface token, dispatches on a numeric code to
 * the matching getter, and writes a no-exception marker before the result. Proxy2 is the calling
 * side: each getter writes the token, sends the same code, rethrows any remote exception and reads
 * the result in the order the Stub wrote it. Codes and write order must agree on both sides.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.wps.moffice.service.doc.StyleType;

public interface Style extends IInterface {
    Font getFont() throws RemoteException;

    int getID() throws RemoteException;

    String getName() throws RemoteException;

    ParagraphFormat getParagraphFormat() throws RemoteException;

    StyleType getStyleType() throws RemoteException;

    TableStyle getTableStyle() throws RemoteException;

    boolean isBuiltIn() throws RemoteException;

    /**
     * Subclasses implement the seven getters; the Stub turns incoming transactions into calls on
     * them.
     */
    abstract class Stub extends Binder implements Style {
        /**
         * Token written by Proxy2 and checked by onTransact; the literal strings used below must
         * stay identical to it.
         */
        private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.Style";
        /**
         * Codes do not follow declaration order: getFont 1, getParagraphFormat 2, isBuiltIn 3,
         * getStyleType 4, getName 5, getID 6, getTableStyle 7; the switch and Proxy2 repeat these
         * numbers as literals.
         */
        static final int TRANSACTION_getFont = 1;
        static final int TRANSACTION_getID = 6;
        static final int TRANSACTION_getName = 5;
        static final int TRANSACTION_getParagraphFormat = 2;
        static final int TRANSACTION_getStyleType = 4;
        static final int TRANSACTION_getTableStyle = 7;
        static final int TRANSACTION_isBuiltIn = 3;

        public Stub() {
            // Registers this object under the descriptor so that asInterface in the same process
            // finds it through queryLocalInterface.
            this.attachInterface(this, "cn.wps.moffice.service.doc.Style");
        }

        public static Style asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("cn.wps.moffice.service.doc.Style");
                // A same-process Style is returned directly with no parceling; any other binder,
                // including one whose local interface is not a Style, is wrapped in Proxy2.
                return iin != null && iin instanceof Style ? (Style) iin : new Proxy2(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Returns true for handled codes; any other code falls through to Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            boolean result;
            IInterface _result;
            switch (code) {
                case 1:
                    // enforceInterface throws on a parcel carrying a different token, before the
                    // getter runs.
                    data.enforceInterface("cn.wps.moffice.service.doc.Style");
                    _result = getFont();
                    reply.writeNoException();
                    // Object results travel as binders, and a null result goes as a null binder.
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    result = true;
                    break;
                case 2:
                    data.enforceInterface("cn.wps.moffice.service.doc.Style");
                    _result = getParagraphFormat();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    result = true;
                    break;
                case 3:
                    data.enforceInterface("cn.wps.moffice.service.doc.Style");
                    boolean _result1 = isBuiltIn();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 or 0; the proxy treats any non-zero value as
                    // true.
                    reply.writeInt(_result1 ? 1 : 0);
                    result = true;
                    break;
                case 4:
                    data.enforceInterface("cn.wps.moffice.service.doc.Style");
                    StyleType _result2 = getStyleType();
                    reply.writeNoException();
                    // A presence flag precedes the parcelable: 1 followed by its fields, or 0
                    // alone for null; Proxy2 reads the flag the same way.
                    if (_result2 != null) {
                        reply.writeInt(1);
                        _result2.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    result = true;
                    break;
                case 5:
                    data.enforceInterface("cn.wps.moffice.service.doc.Style");
                    String _result3 = this.getName();
                    reply.writeNoException();
                    reply.writeString(_result3);
                    result = true;
                    break;
                case 6:
                    data.enforceInterface("cn.wps.moffice.service.doc.Style");
                    int _result4 = getID();
                    reply.writeNoException();
                    reply.writeInt(_result4);
                    result = true;
                    break;
                case 7:
                    data.enforceInterface("cn.wps.moffice.service.doc.Style");
                    _result = getTableStyle();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    result = true;
                    break;
                // Answers a query for the descriptor string without checking the interface token.
                case 1598968902:
                    reply.writeString("cn.wps.moffice.service.doc.Style");
                    result = true;
                    break;
                default:
                    result = super.onTransact(code, data, reply, flags);
            }

            return result;
        }

        /**
         * Client-side Style that forwards each getter to the remote binder as one synchronous
         * transaction.
         */
        public static class Proxy2 implements Style {
            private IBinder mRemote;

            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "cn.wps.moffice.service.doc.Style";
            }

            public Font getFont() throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they go back
                // even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                Font _result;
                try {
                    _data.writeInterfaceToken("cn.wps.moffice.service.doc.Style");
                    this.mRemote.transact(1, _data, _reply, 0);
                    // Rethrows an exception the Stub reported; on success it consumes the
                    // no-exception marker so the result is read from the right position.
                    _reply.readException();
                    _result = Font.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public ParagraphFormat getParagraphFormat() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ParagraphFormat _result;
                try {
                    _data.writeInterfaceToken("cn.wps.moffice.service.doc.Style");
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    _result = ParagraphFormat.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public boolean isBuiltIn() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;
                try {
                    _data.writeInterfaceToken("cn.wps.moffice.service.doc.Style");
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    // Mirrors the Stub's 1 or 0 encoding; any non-zero int counts as true.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public StyleType getStyleType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                StyleType _result;
                try {
                    _data.writeInterfaceToken("cn.wps.moffice.service.doc.Style");
                    this.mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    // Reads the presence flag first; a 0 gives null without touching
                    // StyleType.CREATOR.
                    _result = _reply.readInt() != 0 ? StyleType.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public String getName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                String _result;
                try {
                    _data.writeInterfaceToken("cn.wps.moffice.service.doc.Style");
                    this.mRemote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    // Can be null when the remote getName returned null, since writeString carries
                    // null through the parcel.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public int getID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("cn.wps.moffice.service.doc.Style");
                    this.mRemote.transact(6, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            public TableStyle getTableStyle() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                TableStyle _result;
                try {
                    _data.writeInterfaceToken("cn.wps.moffice.service.doc.Style");
                    this.mRemote.transact(7, _data, _reply, 0);
                    _reply.readException();
                    _result = TableStyle.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
