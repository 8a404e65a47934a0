/*
 * Exposes a text frame's settings and linked objects across processes over Android Binder. Stub
 * lives in the serving process: it reads each incoming transaction code, calls the matching
 * abstract method, and writes the result into the reply. Proxy2 lives in the calling process: it
 * packs arguments into a Parcel, sends them under the same numeric code, and unpacks the reply.
 * asInterface chooses between the local Stub and a Proxy2 wrapper. Both sides must write and read
 * values in the same order: the interface token and then the arguments in the request, and the
 * exception header and then the result in the reply. Related objects travel as binders, and Mso
 * values travel as parcelables behind a presence flag.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.wps.moffice.service.doc.MsoHorizontalAnchor;
import cn.wps.moffice.service.doc.MsoPathFormat;
import cn.wps.moffice.service.doc.MsoTextOrientation;
import cn.wps.moffice.service.doc.MsoTriState;
import cn.wps.moffice.service.doc.MsoVerticalAnchor;
import cn.wps.moffice.service.doc.MsoWarpFormat;

/**
 * 
 * 文本框构成类
 *
 */
public interface TextFrame
    extends IInterface
{
    ///获得应用程序对象
    public abstract Application2 getApplication()
        throws RemoteException;

    ///获得是否开启自动适应大小
    public abstract long getAutoSize()
        throws RemoteException;

    ///设置是否自动适应框内文本大小
    public abstract void setAutoSize(long l)
        throws RemoteException;

    ///获取栏对象管理类
    public abstract TextColumnService getColumn()
        throws RemoteException;

    ///获取作为容器类的操作
    public abstract ShapeCallback getContainingRange()
        throws RemoteException;

    ///获得创建者标识
    public abstract long getCreator()
        throws RemoteException;

    ///获得水平对齐方式
    public abstract MsoHorizontalAnchor getHorizontalAnchor()
        throws RemoteException;

    ///设置水平对齐方式
    public abstract void setHorizontalAnchor(MsoHorizontalAnchor msohorizontalanchor)
        throws RemoteException;

    ///获得下边距
    public abstract int getMarginBottom()
        throws RemoteException;

    ///设置下边距
    public abstract void setMarginBottom(int i)
        throws RemoteException;

    ///获得左边距
    public abstract int getMarginLeft()
        throws RemoteException;

    ///设置左边距
    public abstract void setMarginLeft(int i)
        throws RemoteException;

    ///获得右边距
    public abstract int getMarginRight()
        throws RemoteException;

    ///设置右边距
    public abstract void setMarginRight(int i)
        throws RemoteException;

    ///获得上边距
    public abstract int getMarginTop()
        throws RemoteException;

    ///设置上边距
    public abstract void setMarginTop(int i)
        throws RemoteException;

    ///获得框内文本始终水平
    public abstract MsoTriState getNoTextRotation()
        throws RemoteException;

    ///设置框内文本始终水平
    public abstract void setNoTextRotation(MsoTriState msotristate)
        throws RemoteException;

    ///获得方向
    public abstract MsoTextOrientation getOrientation()
        throws RemoteException;

    ///设置方向
    public abstract void setOrientation(MsoTextOrientation msotextorientation)
        throws RemoteException;

    ///获得文本框所在自身对象
    public abstract Shape getParent()
        throws RemoteException;

    ///获得文本框排列方式
    public abstract MsoPathFormat getPathFormat()
        throws RemoteException;

    ///设置文本框排列方式
    public abstract void setPathFormat(MsoPathFormat msopathformat)
        throws RemoteException;

    ///获得与本文本框相链接的上一个文本框
    public abstract TextFrame getPrevious()
        throws RemoteException;

    ///获取作为文本操作类
    public abstract ShapeCallback getTextRange()
        throws RemoteException;

    ///获得三维对象
    public abstract ThreeDFormat getThreeD()
        throws RemoteException;

    ///获得垂直对齐方式
    public abstract MsoVerticalAnchor getVerticalAnchor()
        throws RemoteException;

    ///设置垂直对齐方式
    public abstract void setVerticalAnchor(MsoVerticalAnchor msoverticalanchor)
        throws RemoteException;

    ///获得艺术字效果
    public abstract MsoWarpFormat getWarpFormat()
        throws RemoteException;

    ///设置艺术字效果
    public abstract void setWarpFormat(MsoWarpFormat msowarpformat)
        throws RemoteException;

    ///获得是否有文本
    public abstract boolean isHasText()
        throws RemoteException;

    ///获得是否超过容器大小
    public abstract boolean isOverflowing()
        throws RemoteException;

    ///获得是否自动换行
    public abstract boolean isWordWrap()
        throws RemoteException;

    ///设置是否自动换行
    public abstract void setWordWrap(boolean flag)
        throws RemoteException;

    ///获得与本文本框相链接的下一个文本框
    public abstract TextFrame next()
        throws RemoteException;

    ///断开向前关联链接
    public abstract void breakForwardLink()
        throws RemoteException;

    ///删除文本
    public abstract void deleteText()
        throws RemoteException;

    ///判断是否是有效的连接目标
    public abstract boolean validLinkTarget(TextFrame textframe)
        throws RemoteException;

    /**
     * Server-side base class. A concrete subclass supplies the TextFrame methods, and this class
     * turns each incoming Binder transaction into one of those calls and writes the outcome into
     * the reply parcel. Because it is both the Binder and the interface, a caller in the same
     * process can use it directly with no parceling.
     */
    public static abstract class Stub extends Binder implements TextFrame
    {
        /**
         * Constructing a Stub ties this Binder object to the TextFrame descriptor, so lookups by
         * that descriptor in the owning process find this instance.
         */
        public Stub()
        {
            // The string attached here must be identical to the one enforceInterface checks in
            // onTransact and the one Proxy2 writes with writeInterfaceToken. If they differ, the
            // local lookup in asInterface fails and the token check rejects incoming calls.
            attachInterface(this, "cn.wps.moffice.service.doc.TextFrame");
        }

        ///获取一个TextFrame对象
        public static TextFrame asInterface(IBinder ibinder)
        {
            // A null binder maps to a null TextFrame rather than a proxy. This is how a null
            // result from next or getPrevious on the serving side reaches the caller as null.
            if(ibinder == null)
                return null;
            // queryLocalInterface returns the object attached under this descriptor when the
            // binder belongs to the current process. It returns null for a binder that comes from
            // another process.
            IInterface iinterface = ibinder.queryLocalInterface("cn.wps.moffice.service.doc.TextFrame");
            // In the same-process case the Stub itself is returned, so method calls are plain Java
            // calls with no parcels and no transport errors. Otherwise a new Proxy2 wraps the
            // binder on every call, so two calls with the same binder give two distinct proxy
            // objects that share one remote handle.
            if(iinterface != null && (iinterface instanceof TextFrame))
                return (TextFrame)iinterface;
            else
                return new Proxy2(ibinder);
        }

        /**
         * The Stub is its own Binder. The object placed into a parcel by writeStrongBinder is
         * therefore this instance; Proxy2 returns its remote handle instead.
         */
        public IBinder asBinder()
        {
            return this;
        }

        /**
         * i is the transaction code, parcel holds the request, parcel1 receives the reply, and j
         * holds the flags, which are only passed on to the superclass. Each handled case follows
         * the same steps: check the token, read the arguments in the order Proxy2 wrote them, call
         * the abstract method, write the no-exception header, write the result, and return true.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
            throws RemoteException
        {
            // flag starts false and only case 35 reads it. It becomes true when the incoming int
            // is nonzero, so a value such as 2 also counts as true.
            boolean flag = false;
            // flag1 holds the boolean result for cases 7, 23 and 34 until it is turned into 1 or 0
            // for the reply.
            boolean flag1;
            // Each case number is a wire code. It must equal the code that the matching Proxy2
            // method passes to transact, and the TRANSACTION_ constants list the same pairs. If
            // only one side is renumbered, calls reach the wrong method and parcels are misread.
            switch(i)
            {

            // getApplication takes no arguments after the token and returns an object as a binder.
            case 1: // '\001'
            {
                // enforceInterface reads the token at the front of the request and throws if it is
                // not this descriptor. A parcel meant for another interface is therefore never
                // read as arguments here. This check must come before any argument read, because
                // the token comes first in the parcel.
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                Application2 application2 = getApplication();
                // The header must come before the result because Proxy2 calls readException before
                // it reads the value. Writing the result first would shift every read on the
                // caller side.
                parcel1.writeNoException();
                // A null application goes out as a null binder, which
                // Application2.Stub.asInterface on the caller side turns back into null. Otherwise
                // the object's binder is sent, and the caller can make further calls on it.
                IBinder ibinder1 = null;
                if(application2 != null)
                    ibinder1 = application2.asBinder();
                parcel1.writeStrongBinder(ibinder1);
                return true;
            }

            // getAutoSize returns a long, sent with writeLong and read with readLong in Proxy2.
            // The one-element array only carries the value from the call to the write, so the
            // reply holds just the long.
            case 2: // '\002'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                long al1[] = new long[1];
                al1[0] = getAutoSize();
                long al[] = al1;
                parcel1.writeNoException();
                parcel1.writeLong(al[0]);
                return true;

            // setAutoSize reads exactly one long, matching the single writeLong in Proxy2. Nothing
            // follows the header in the reply because the method returns void.
            case 3: // '\003'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                setAutoSize(parcel.readLong());
                parcel1.writeNoException();
                return true;

            // getColumn uses the same binder pattern as getApplication. The caller rebuilds the
            // result with TextColumnService.Stub.asInterface, and a null result is sent as a null
            // binder.
            case 4: // '\004'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                TextColumnService textcolumnservice = getColumn();
                parcel1.writeNoException();
                IBinder ibinder2 = null;
                if(textcolumnservice != null)
                    ibinder2 = textcolumnservice.asBinder();
                parcel1.writeStrongBinder(ibinder2);
                return true;

            // getContainingRange returns a ShapeCallback, which is sent as its binder. The caller
            // rewraps it with ShapeCallback.Stub.asInterface.
            case 5: // '\005'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                ShapeCallback shapecallback3 = getContainingRange();
                parcel1.writeNoException();
                IBinder ibinder3 = null;
                if(shapecallback3 != null)
                    ibinder3 = shapecallback3.asBinder();
                parcel1.writeStrongBinder(ibinder3);
                return true;

            // getCreator has the same layout as getAutoSize: token in the request, then the header
            // and one long in the reply.
            case 6: // '\006'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                long al4[] = new long[1];
                al4[0] = getCreator();
                long al2[] = al4;
                parcel1.writeNoException();
                parcel1.writeLong(al2[0]);
                return true;

            // Booleans travel as ints, 1 for true and 0 for false. Proxy2 reads any nonzero value
            // as true.
            case 7: // '\007'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                flag1 = isHasText();
                parcel1.writeNoException();
                int k = 0;
                if(flag1)
                    k = 1;
                parcel1.writeInt(k);
                return true;

            // getHorizontalAnchor returns a parcelable framed by a presence int. The reply holds 1
            // followed by the object's own fields, or 0 alone for null.
            case 8: // '\b'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                MsoHorizontalAnchor msohorizontalanchor4 = getHorizontalAnchor();
                parcel1.writeNoException();
                if(msohorizontalanchor4 != null)
                {
                    parcel1.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks this write
                    // as a return value. The Proxy2 setters pass 0 when they write arguments.
                    msohorizontalanchor4.writeToParcel(parcel1, 1);
                } else
                {
                    // Only 0 is written, so nothing follows in the reply. Proxy2 reads this int
                    // first, skips createFromParcel, and returns null.
                    parcel1.writeInt(0);
                }
                return true;

            // setHorizontalAnchor reads the presence int that Proxy2 wrote. It consumes the
            // object's fields only when that int is nonzero, so a null argument reaches the
            // implementation as null.
            case 9: // '\t'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                MsoHorizontalAnchor msohorizontalanchor1 = null;
                // Reading the presence int before createFromParcel keeps the read position in line
                // with what Proxy2 wrote. Reading the object without the check would treat the
                // lone 0 of a null argument as field data.
                if(parcel.readInt() != 0)
                    msohorizontalanchor1 = MsoHorizontalAnchor.CREATOR.createFromParcel(parcel);
                setHorizontalAnchor(msohorizontalanchor1);
                parcel1.writeNoException();
                return true;

            // getMarginBottom returns an int. The margin getters at codes 10, 12, 14 and 16 share
            // this layout, and each matching setter sits at the next code and reads one int.
            case 10: // '\n'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                int ai2[] = new int[1];
                ai2[0] = getMarginBottom();
                int ai[] = ai2;
                parcel1.writeNoException();
                parcel1.writeInt(ai[0]);
                return true;

            // setMarginBottom reads one int argument. For example, Proxy2.setMarginBottom(5)
            // writes the token and then 5, and this case passes 5 to the implementation.
            case 11: // '\013'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                setMarginBottom(parcel.readInt());
                parcel1.writeNoException();
                return true;

            // getMarginLeft uses the int-result layout at code 12.
            case 12: // '\f'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                int ai3[] = new int[1];
                ai3[0] = getMarginLeft();
                int ai1[] = ai3;
                parcel1.writeNoException();
                parcel1.writeInt(ai1[0]);
                return true;

            // setMarginLeft reads the single int that Proxy2 writes after the token.
            case 13: // '\r'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                setMarginLeft(parcel.readInt());
                parcel1.writeNoException();
                return true;

            // getMarginRight uses the int-result layout at code 14.
            case 14: // '\016'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                int ai6[] = new int[1];
                ai6[0] = getMarginRight();
                int ai4[] = ai6;
                parcel1.writeNoException();
                parcel1.writeInt(ai4[0]);
                return true;

            // setMarginRight reads one int argument at code 15.
            case 15: // '\017'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                setMarginRight(parcel.readInt());
                parcel1.writeNoException();
                return true;

            // getMarginTop uses the int-result layout at code 16.
            case 16: // '\020'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                int ai7[] = new int[1];
                ai7[0] = getMarginTop();
                int ai5[] = ai7;
                parcel1.writeNoException();
                parcel1.writeInt(ai5[0]);
                return true;

            // setMarginTop reads one int argument at code 17.
            case 17: // '\021'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                setMarginTop(parcel.readInt());
                parcel1.writeNoException();
                return true;

            // next returns the linked frame. A TextFrame is itself sent as a binder, so the caller
            // gets back either the same-process object or a Proxy2 around it, through
            // TextFrame.Stub.asInterface.
            case 18: // '\022'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                TextFrame textframe = next();
                parcel1.writeNoException();
                IBinder ibinder = null;
                if(textframe != null)
                    ibinder = textframe.asBinder();
                parcel1.writeStrongBinder(ibinder);
                return true;

            // getNoTextRotation returns an MsoTriState using the presence-int framing: 1 and then
            // the fields, or 0 for null.
            case 19: // '\023'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                MsoTriState msotristate3 = getNoTextRotation();
                parcel1.writeNoException();
                if(msotristate3 != null)
                {
                    parcel1.writeInt(1);
                    msotristate3.writeToParcel(parcel1, 1);
                } else
                {
                    parcel1.writeInt(0);
                }
                return true;

            // setNoTextRotation rebuilds its argument only if the presence int is nonzero, so a
            // null argument stays null.
            case 20: // '\024'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                MsoTriState msotristate1 = null;
                if(parcel.readInt() != 0)
                    msotristate1 = MsoTriState.CREATOR.createFromParcel(parcel);
                setNoTextRotation(msotristate1);
                parcel1.writeNoException();
                return true;

            // getOrientation uses the nullable parcelable layout with the return-value write flag.
            case 21: // '\025'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                MsoTextOrientation msotextorientation4 = getOrientation();
                parcel1.writeNoException();
                if(msotextorientation4 != null)
                {
                    parcel1.writeInt(1);
                    msotextorientation4.writeToParcel(parcel1, 1);
                } else
                {
                    parcel1.writeInt(0);
                }
                return true;

            // setOrientation reads the presence int and then, only if that int is nonzero, the
            // MsoTextOrientation fields.
            case 22: // '\026'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                MsoTextOrientation msotextorientation1 = null;
                if(parcel.readInt() != 0)
                    msotextorientation1 = MsoTextOrientation.CREATOR.createFromParcel(parcel);
                setOrientation(msotextorientation1);
                parcel1.writeNoException();
                return true;

            // isOverflowing sends its boolean result as 1 or 0.
            case 23: // '\027'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                flag1 = isOverflowing();
                parcel1.writeNoException();
                int overflow = 0;
                if(flag1)
                    overflow = 1;
                parcel1.writeInt(overflow);
                return true;

            // getParent returns a Shape as a binder. On the caller side
            // Shape.ShapeStub.asInterface rebuilds it, and a null result stays null.
            case 24: // '\030'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                Shape shape = getParent();
                parcel1.writeNoException();
                IBinder ibinder4 = null;
                if(shape != null)
                    ibinder4 = shape.asBinder();
                parcel1.writeStrongBinder(ibinder4);
                return true;

            // getPathFormat returns an MsoPathFormat using the nullable parcelable layout.
            case 25: // '\031'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                MsoPathFormat msopathformat4 = getPathFormat();
                parcel1.writeNoException();
                if(msopathformat4 != null)
                {
                    parcel1.writeInt(1);
                    msopathformat4.writeToParcel(parcel1, 1);
                } else
                {
                    parcel1.writeInt(0);
                }
                return true;

            // setPathFormat reads its presence-framed argument at code 26.
            case 26: // '\032'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                MsoPathFormat msopathformat1 = null;
                if(parcel.readInt() != 0)
                    msopathformat1 = MsoPathFormat.CREATOR.createFromParcel(parcel);
                setPathFormat(msopathformat1);
                parcel1.writeNoException();
                return true;

            // getPrevious mirrors case 18 for the frame linked before this one, using the same
            // binder framing and null handling.
            case 27: // '\033'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                TextFrame textframe3 = getPrevious();
                parcel1.writeNoException();
                IBinder ibinder5 = null;
                if(textframe3 != null)
                    ibinder5 = textframe3.asBinder();
                parcel1.writeStrongBinder(ibinder5);
                return true;

            // getTextRange returns a ShapeCallback binder in the same way as getContainingRange.
            case 28: // '\034'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                ShapeCallback shapecallback2 = getTextRange();
                parcel1.writeNoException();
                IBinder ibinder6 = null;
                if(shapecallback2 != null)
                    ibinder6 = shapecallback2.asBinder();
                parcel1.writeStrongBinder(ibinder6);
                return true;

            // getThreeD returns a ThreeDFormat binder, which the caller rewraps with
            // ThreeDFormat.Stub.asInterface.
            case 29: // '\035'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                ThreeDFormat threedformat2 = getThreeD();
                parcel1.writeNoException();
                IBinder ibinder7 = null;
                if(threedformat2 != null)
                    ibinder7 = threedformat2.asBinder();
                parcel1.writeStrongBinder(ibinder7);
                return true;

            // getVerticalAnchor uses the nullable parcelable layout at code 30.
            case 30: // '\036'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                MsoVerticalAnchor msoverticalanchor4 = getVerticalAnchor();
                parcel1.writeNoException();
                if(msoverticalanchor4 != null)
                {
                    parcel1.writeInt(1);
                    msoverticalanchor4.writeToParcel(parcel1, 1);
                } else
                {
                    parcel1.writeInt(0);
                }
                return true;

            // setVerticalAnchor reads its presence-framed argument at code 31.
            case 31: // '\037'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                MsoVerticalAnchor msoverticalanchor1 = null;
                if(parcel.readInt() != 0)
                    msoverticalanchor1 = MsoVerticalAnchor.CREATOR.createFromParcel(parcel);
                setVerticalAnchor(msoverticalanchor1);
                parcel1.writeNoException();
                return true;

            // getWarpFormat uses the nullable parcelable layout at code 32.
            case 32: // ' '
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                MsoWarpFormat msowarpformat4 = getWarpFormat();
                parcel1.writeNoException();
                if(msowarpformat4 != null)
                {
                    parcel1.writeInt(1);
                    msowarpformat4.writeToParcel(parcel1, 1);
                } else
                {
                    parcel1.writeInt(0);
                }
                return true;

            // setWarpFormat reads its presence-framed argument at code 33.
            case 33: // '!'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                MsoWarpFormat msowarpformat1 = null;
                if(parcel.readInt() != 0)
                    msowarpformat1 = MsoWarpFormat.CREATOR.createFromParcel(parcel);
                setWarpFormat(msowarpformat1);
                parcel1.writeNoException();
                return true;

            // isWordWrap sends its boolean result as 1 or 0.
            case 34: // '"'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                flag1 = isWordWrap();
                parcel1.writeNoException();
                int l = 0;
                if(flag1)
                    l = 1;
                parcel1.writeInt(l);
                return true;

            // setWordWrap receives its boolean as an int. Proxy2 writes 1 or 0, and this case
            // treats any nonzero value as true.
            case 35: // '#'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                if(parcel.readInt() != 0)
                    flag = true;
                setWordWrap(flag);
                parcel1.writeNoException();
                return true;

            // breakForwardLink has no arguments and no result. The reply holds only the header,
            // and Proxy2 still waits for it and calls readException on it.
            case 36: // '$'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                breakForwardLink();
                parcel1.writeNoException();
                return true;

            // deleteText uses the same empty layout as breakForwardLink, at code 37.
            case 37: // '%'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                deleteText();
                parcel1.writeNoException();
                return true;

            // validLinkTarget receives a frame as a binder and returns a boolean as 1 or 0.
            case 38: // '&'
                parcel.enforceInterface("cn.wps.moffice.service.doc.TextFrame");
                // asInterface turns a null binder into null, a binder from this process into the
                // local object, and any other binder into a Proxy2. The implementation therefore
                // receives either a usable TextFrame or null.
                boolean flag2 = validLinkTarget(asInterface(parcel.readStrongBinder()));
                parcel1.writeNoException();
                int i1 = 0;
                if(flag2)
                    i1 = 1;
                parcel1.writeInt(i1);
                return true;

            // This code is IBinder.INTERFACE_TRANSACTION, which lets a caller ask the binder which
            // interface it implements. The reply is only the descriptor string: there is no
            // enforceInterface check and no exception header.
            case 1598968902: 
                parcel1.writeString("cn.wps.moffice.service.doc.TextFrame");
                return true;
            }
            // Any code not handled above goes to Binder.onTransact. That method handles other
            // system codes and returns false for unknown ones, so a caller's transact with an
            // unrecognised code returns false.
            return super.onTransact(i, parcel, parcel1, j);
        }

        /**
         * These named codes, one per interface method and numbered 1 to 38, record the same
         * mapping that the onTransact cases and the Proxy2 transact calls use.
         */
        static final int TRANSACTION_breakForwardLink = 36;
        static final int TRANSACTION_deleteText = 37;
        static final int TRANSACTION_getApplication = 1;
        static final int TRANSACTION_getAutoSize = 2;
        static final int TRANSACTION_getColumn = 4;
        static final int TRANSACTION_getContainingRange = 5;
        static final int TRANSACTION_getCreator = 6;
        static final int TRANSACTION_getHorizontalAnchor = 8;
        static final int TRANSACTION_getMarginBottom = 10;
        static final int TRANSACTION_getMarginLeft = 12;
        static final int TRANSACTION_getMarginRight = 14;
        static final int TRANSACTION_getMarginTop = 16;
        static final int TRANSACTION_getNoTextRotation = 19;
        static final int TRANSACTION_getOrientation = 21;
        static final int TRANSACTION_getParent = 24;
        static final int TRANSACTION_getPathFormat = 25;
        static final int TRANSACTION_getPrevious = 27;
        static final int TRANSACTION_getTextRange = 28;
        static final int TRANSACTION_getThreeD = 29;
        static final int TRANSACTION_getVerticalAnchor = 30;
        static final int TRANSACTION_getWarpFormat = 32;
        static final int TRANSACTION_isHasText = 7;
        static final int TRANSACTION_isOverflowing = 23;
        static final int TRANSACTION_isWordWrap = 34;
        static final int TRANSACTION_next = 18;
        static final int TRANSACTION_setAutoSize = 3;
        static final int TRANSACTION_setHorizontalAnchor = 9;
        static final int TRANSACTION_setMarginBottom = 11;
        static final int TRANSACTION_setMarginLeft = 13;
        static final int TRANSACTION_setMarginRight = 15;
        static final int TRANSACTION_setMarginTop = 17;
        static final int TRANSACTION_setNoTextRotation = 20;
        static final int TRANSACTION_setOrientation = 22;
        static final int TRANSACTION_setPathFormat = 26;
        static final int TRANSACTION_setVerticalAnchor = 31;
        static final int TRANSACTION_setWarpFormat = 33;
        static final int TRANSACTION_setWordWrap = 35;
        static final int TRANSACTION_validLinkTarget = 38;
        /**
         * This is the same string that the constructor attaches, onTransact enforces and Proxy2
         * writes, and all copies must stay identical.
         */
        private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.TextFrame";

        /**
         * Client-side implementation that asInterface returns for a binder from another process.
         * Each method sends one synchronous transaction to mRemote and decodes the reply. Any
         * method may therefore block until the serving side returns, and may throw RemoteException
         * when the transport fails.
         */
        public static class Proxy2  implements TextFrame
        {
            /**
             * Returns the wrapped remote binder. When this proxy is passed as an argument, for
             * example to validLinkTarget, the original binder is sent rather than the proxy
             * object.
             */
            public IBinder asBinder()
            {
                return mRemote;
            }

            /**
             * Gives the token value that each method here writes at the start of its request.
             */
            public String getInterfaceDescriptor()
            {
                return "cn.wps.moffice.service.doc.TextFrame";
            }

            ///获得应用对象
            public Application2 getApplication()
                throws RemoteException
            {
                // Two parcels come from the system pool: parcel carries the request and parcel1
                // receives the reply. Both are returned in the finally block, even if transact or
                // readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                Application2 application2;
                try
                {
                    // The token goes first because onTransact's enforceInterface reads it before
                    // anything else.
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    // Flags 0 makes this a two-way call, so transact returns only after the
                    // serving side has filled parcel1.
                    mRemote.transact(1, parcel, parcel1, 0);
                    // readException consumes the header written by writeNoException. If the
                    // serving side reported an exception instead, it is rethrown here, so the
                    // result below is only read on success.
                    parcel1.readException();
                    // The reply binder is rewrapped: null stays null, otherwise the caller gets a
                    // local object or a proxy for the Application2.
                    application2 = Application2.Stub.asInterface(parcel1.readStrongBinder());
                }
                finally
                {
                    // The result is already held in a local variable before recycling, so nothing
                    // is read from a recycled parcel. The reply is recycled first and the request
                    // second.
                    parcel1.recycle();
                    parcel.recycle();
                }
                return application2;
            }

            ///获取是否开启了自动适应大小
            public long getAutoSize()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                long l;
                try
                {
                    // The request holds only the token. Code 2 is dispatched to getAutoSize in
                    // onTransact.
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(2, parcel, parcel1, 0);
                    parcel1.readException();
                    // Reads the long that case 2 wrote after the header.
                    l = parcel1.readLong();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return l;
            }

            ///设置是否自动适应大小
            public void setAutoSize(long l)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    // The single argument follows the token, matching the one readLong in case 3.
                    parcel.writeLong(l);
                    mRemote.transact(3, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            ///获得栏对象管理类
            public TextColumnService getColumn()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                TextColumnService textcolumnservice;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(4, parcel, parcel1, 0);
                    parcel1.readException();
                    // A null binder in the reply gives a null TextColumnService; otherwise it is
                    // rewrapped for further calls.
                    textcolumnservice = TextColumnService.Stub.asInterface(parcel1.readStrongBinder());
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return textcolumnservice;
            }

            ///获取作为容器对象
            public ShapeCallback getContainingRange()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                ShapeCallback shapecallback;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(5, parcel, parcel1, 0);
                    parcel1.readException();
                    // The containing range arrives as a binder and is rewrapped as a
                    // ShapeCallback.
                    shapecallback = ShapeCallback.Stub.asInterface(parcel1.readStrongBinder());
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return shapecallback;
            }

            ///获得创建者标识
            public long getCreator()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                long l;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(6, parcel, parcel1, 0);
                    parcel1.readException();
                    // Reads the long that case 6 wrote.
                    l = parcel1.readLong();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return l;
            }

            ///获得是否有文本
            public boolean isHasText()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                boolean flag;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(7, parcel, parcel1, 0);
                    parcel1.readException();
                    // Any nonzero int counts as true, which matches the 1 or 0 written by case 7.
                    flag = parcel1.readInt() != 0;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return flag;
            }

            ///获得水平对齐方式
            public MsoHorizontalAnchor getHorizontalAnchor()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                MsoHorizontalAnchor msohorizontalanchor;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(8, parcel, parcel1, 0);
                    parcel1.readException();
                    // The presence int is read first. A 0 means the serving side returned null and
                    // no fields follow; otherwise CREATOR rebuilds the object from the bytes that
                    // come next.
                    if(parcel1.readInt() != 0)
                        msohorizontalanchor = MsoHorizontalAnchor.CREATOR.createFromParcel(parcel1);
                    else
                        msohorizontalanchor = null;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return msohorizontalanchor;
            }

            ///设置水平对齐方式
            public void setHorizontalAnchor(MsoHorizontalAnchor msohorizontalanchor)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    // A null argument is sent as a single 0. Otherwise 1 is followed by the
                    // object's fields, which is the order case 9 reads.
                    if(msohorizontalanchor != null)
                    {
                        parcel.writeInt(1);
                        // Flag 0 marks an ordinary argument write, unlike the return-value flag
                        // the Stub uses in replies.
                        msohorizontalanchor.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    mRemote.transact(9, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            ///获得下边距
            public int getMarginBottom()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                int i;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(10, parcel, parcel1, 0);
                    parcel1.readException();
                    // Reads the int that case 10 wrote; the other margin getters read their values
                    // the same way.
                    i = parcel1.readInt();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return i;
            }

            ///设置下边距
            public void setMarginBottom(int i)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    // For example, setMarginBottom(12) sends the token and then 12 under code 11,
                    // and case 11 passes 12 on.
                    parcel.writeInt(i);
                    mRemote.transact(11, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            ///获得左边距
            public int getMarginLeft()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                int i;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(12, parcel, parcel1, 0);
                    parcel1.readException();
                    // Reads the left margin int written by case 12.
                    i = parcel1.readInt();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return i;
            }

            ///设置左边距
            public void setMarginLeft(int i)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    parcel.writeInt(i);
                    mRemote.transact(13, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            ///获得右边距
            public int getMarginRight()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                int i;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(14, parcel, parcel1, 0);
                    parcel1.readException();
                    // Reads the right margin int written by case 14.
                    i = parcel1.readInt();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return i;
            }

            ///设置右边距
            public void setMarginRight(int i)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    parcel.writeInt(i);
                    mRemote.transact(15, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            ///获得上边距
            public int getMarginTop()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                int i;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(16, parcel, parcel1, 0);
                    parcel1.readException();
                    // Reads the top margin int written by case 16.
                    i = parcel1.readInt();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return i;
            }

            ///设置上边距
            public void setMarginTop(int i)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    parcel.writeInt(i);
                    mRemote.transact(17, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            ///获得与本文本框相连接的下一个文本
            public TextFrame next()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                TextFrame textframe;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(18, parcel, parcel1, 0);
                    parcel1.readException();
                    // The linked frame is rewrapped with TextFrame.Stub.asInterface. If that
                    // frame's Binder lives in the caller's own process, the local object comes
                    // back instead of a new proxy.
                    textframe = TextFrame.Stub.asInterface(parcel1.readStrongBinder());
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return textframe;
            }

            ///获得是否始终水平
            public MsoTriState getNoTextRotation()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                MsoTriState msotristate;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(19, parcel, parcel1, 0);
                    parcel1.readException();
                    // The same nullable framing as getHorizontalAnchor applies: a 0 returns null,
                    // and a nonzero value rebuilds an MsoTriState.
                    if(parcel1.readInt() != 0)
                        msotristate = MsoTriState.CREATOR.createFromParcel(parcel1);
                    else
                        msotristate = null;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return msotristate;
            }

            ///设置是否始终水平
            public void setNoTextRotation(MsoTriState msotristate)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    if(msotristate != null)
                    {
                        parcel.writeInt(1);
                        // The argument is written with flag 0 after the presence int 1, matching
                        // case 20.
                        msotristate.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    mRemote.transact(20, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            ///获取方向
            public MsoTextOrientation getOrientation()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                MsoTextOrientation msotextorientation;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(21, parcel, parcel1, 0);
                    parcel1.readException();
                    // A nonzero presence int is followed by MsoTextOrientation fields; a 0 means a
                    // null result.
                    if(parcel1.readInt() != 0)
                        msotextorientation = MsoTextOrientation.CREATOR.createFromParcel(parcel1);
                    else
                        msotextorientation = null;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return msotextorientation;
            }

            ///设置方向
            public void setOrientation(MsoTextOrientation msotextorientation)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    if(msotextorientation != null)
                    {
                        parcel.writeInt(1);
                        msotextorientation.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    mRemote.transact(22, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            ///获得是否超过容器大小
            public boolean isOverflowing()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                boolean flag;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(23, parcel, parcel1, 0);
                    parcel1.readException();
                    // Nonzero is read as true, matching the 1 or 0 written by case 23.
                    flag = parcel1.readInt() != 0;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return flag;
            }

            ///获得文本框本身
            public Shape getParent()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                Shape shape;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(24, parcel, parcel1, 0);
                    parcel1.readException();
                    // The parent shape is rebuilt through Shape.ShapeStub.asInterface, and a null
                    // binder gives null.
                    shape = Shape.ShapeStub.asInterface(parcel1.readStrongBinder());
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return shape;
            }

            ///获得排列方式
            public MsoPathFormat getPathFormat()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                MsoPathFormat msopathformat;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(25, parcel, parcel1, 0);
                    parcel1.readException();
                    // The nullable framing matches case 25: the presence int comes first, then the
                    // MsoPathFormat fields when that int is nonzero.
                    if(parcel1.readInt() != 0)
                        msopathformat = MsoPathFormat.CREATOR.createFromParcel(parcel1);
                    else
                        msopathformat = null;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return msopathformat;
            }

            ///设置排列方式
            public void setPathFormat(MsoPathFormat msopathformat)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    if(msopathformat != null)
                    {
                        parcel.writeInt(1);
                        msopathformat.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    mRemote.transact(26, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            ///获得与本文本框相链接的上一个文本框
            public TextFrame getPrevious()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                TextFrame textframe;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(27, parcel, parcel1, 0);
                    parcel1.readException();
                    // Handled like next but with code 27, so the same null and local-object rules
                    // apply.
                    textframe = TextFrame.Stub.asInterface(parcel1.readStrongBinder());
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return textframe;
            }

            ///获得作为文本范围的内容
            public ShapeCallback getTextRange()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                ShapeCallback shapecallback;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(28, parcel, parcel1, 0);
                    parcel1.readException();
                    // The text range arrives as a binder and is rewrapped as a ShapeCallback.
                    shapecallback = ShapeCallback.Stub.asInterface(parcel1.readStrongBinder());
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return shapecallback;
            }

            ///获得三维效果对象
            public ThreeDFormat getThreeD()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                ThreeDFormat threedformat;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(29, parcel, parcel1, 0);
                    parcel1.readException();
                    // The ThreeDFormat binder is rewrapped, and null stays null.
                    threedformat = ThreeDFormat.Stub.asInterface(parcel1.readStrongBinder());
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return threedformat;
            }

            ///获得垂直对齐方式
            public MsoVerticalAnchor getVerticalAnchor()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                MsoVerticalAnchor msoverticalanchor;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(30, parcel, parcel1, 0);
                    parcel1.readException();
                    // The presence int decides whether an MsoVerticalAnchor follows in the reply.
                    if(parcel1.readInt() != 0)
                        msoverticalanchor = MsoVerticalAnchor.CREATOR.createFromParcel(parcel1);
                    else
                        msoverticalanchor = null;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return msoverticalanchor;
            }

            ///设置垂直对齐方式
            public void setVerticalAnchor(MsoVerticalAnchor msoverticalanchor)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    if(msoverticalanchor != null)
                    {
                        parcel.writeInt(1);
                        msoverticalanchor.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    mRemote.transact(31, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            ///获得艺术字效果
            public MsoWarpFormat getWarpFormat()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                MsoWarpFormat msowarpformat;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(32, parcel, parcel1, 0);
                    parcel1.readException();
                    // The presence int decides whether an MsoWarpFormat follows in the reply.
                    if(parcel1.readInt() != 0)
                        msowarpformat = MsoWarpFormat.CREATOR.createFromParcel(parcel1);
                    else
                        msowarpformat = null;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return msowarpformat;
            }

            ///设置艺术字效果
            public void setWarpFormat(MsoWarpFormat msowarpformat)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    if(msowarpformat != null)
                    {
                        parcel.writeInt(1);
                        msowarpformat.writeToParcel(parcel, 0);
                    } else
                    {
                        parcel.writeInt(0);
                    }
                    mRemote.transact(33, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            ///获得是否自动换行
            public boolean isWordWrap()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                boolean flag;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    mRemote.transact(34, parcel, parcel1, 0);
                    parcel1.readException();
                    // Nonzero is read as true, matching the 1 or 0 written by case 34.
                    flag = parcel1.readInt() != 0;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return flag;
            }

            ///设置是否自动换行
            public void setWordWrap(boolean flag)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                int i;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    // true is sent as 1 and false as 0, and case 35 treats any nonzero value as
                    // true.
                    i = 0;
                    if(flag)
                        i = 1;
                    parcel.writeInt(i);
                    mRemote.transact(35, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            ///断开向前的关联链接
            public void breakForwardLink()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    // The request holds only the token, and the reply holds only the header that
                    // readException checks.
                    mRemote.transact(36, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            ///删除文本
            public void deleteText()
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    // deleteText uses the same token-only request and header-only reply as
                    // breakForwardLink.
                    mRemote.transact(37, parcel, parcel1, 0);
                    parcel1.readException();
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            ///判断是否是有效的链接目标
            public boolean validLinkTarget(TextFrame textframe)
                throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                boolean flag;
                try
                {
                    parcel.writeInterfaceToken("cn.wps.moffice.service.doc.TextFrame");
                    // A null frame is sent as a null binder, which case 38 turns back into null
                    // before calling validLinkTarget.
                    IBinder ibinder = null;
                    if(textframe != null)
                        ibinder = textframe.asBinder();
                    // For a Proxy2 argument, asBinder gives its remote handle, so the serving side
                    // sees the original binder and may resolve it to its own local object.
                    parcel.writeStrongBinder(ibinder);
                    mRemote.transact(38, parcel, parcel1, 0);
                    parcel1.readException();
                    // Nonzero is read as true, matching the 1 or 0 written by case 38.
                    flag = parcel1.readInt() != 0;
                }
                finally
                {
                    parcel1.recycle();
                    parcel.recycle();
                }
                return flag;
            }

            /**
             * The remote handle is set once in the constructor, and every method transacts on it.
             */
            private IBinder mRemote;

            /**
             * The binder is stored as given, without a null check. asInterface only calls this
             * constructor with a non-null binder.
             */
            public Proxy2(IBinder ibinder)
            {
                mRemote = ibinder;
            }
        }
    }

}
