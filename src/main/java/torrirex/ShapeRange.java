/*
 * Defines a Binder interface for a range of document shapes. It has a server-side stub that
 * decodes incoming transactions into method calls and a client-side proxy that encodes method
 * calls into transactions. A caller gets a ShapeRange from ShapeRangeStub.asInterface, which
 * returns the local implementation when the binder lives in the same process and otherwise wraps
 * the binder in a ShapeRangeProxy. Each proxy method writes the interface token and its arguments
 * into pooled Parcels and makes a blocking transact with a fixed code. It then reads the reply in
 * exactly the order the stub's onTransact wrote it. Parcelable values travel behind a presence
 * int, nonzero for an object and 0 for null, while interface-typed values travel as strong
 * binders. The two sides share only the descriptor string and the transaction-code table, so any
 * change must be made on both sides together.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.wps.moffice.service.Variant;
import cn.wps.moffice.service.doc.MsoAlignCmd;
import cn.wps.moffice.service.doc.MsoAutoShapeType;
import cn.wps.moffice.service.doc.MsoBackgroundStyleIndex;
import cn.wps.moffice.service.doc.MsoDistributeCmd;
import cn.wps.moffice.service.doc.MsoFlipCmd;
import cn.wps.moffice.service.doc.MsoScaleFrom;
import cn.wps.moffice.service.doc.MsoShapeStyleIndex;
import cn.wps.moffice.service.doc.MsoShapeType;
import cn.wps.moffice.service.doc.MsoTriState;
import cn.wps.moffice.service.doc.MsoZOrderCmd;
import cn.wps.moffice.service.doc.PictureFormat;
import cn.wps.moffice.service.doc.WdRelativeHorizontalPosition;
import cn.wps.moffice.service.doc.WdRelativeHorizontalSize;
import cn.wps.moffice.service.doc.WdRelativeVerticalPosition;
import cn.wps.moffice.service.doc.WdRelativeVerticalSize;

/**
 * Every operation throws RemoteException because a call may cross a process boundary. The proxy
 * implements each method, and a concrete subclass of the stub must implement each one. Adding a
 * method therefore needs a new code, a dispatch case and a proxy method that agree on argument
 * order.
 */
public interface ShapeRange extends IInterface {
    /**
     * Abstract server side. A concrete subclass supplies the shape-range behaviour, and this class
     * turns incoming transactions into calls on those methods and writes their results back to the
     * caller.
     */
    public abstract class ShapeRangeStub extends Binder implements ShapeRange {
        /**
         * Interface token that every method case checks with enforceInterface and that the proxy
         * writes before its arguments. It is also the key attachInterface registers and
         * queryLocalInterface looks up, so both processes must use the identical string.
         */
        private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.ShapeRange";
        /**
         * Each value from 1 to 100 appears exactly once in this table. The proxy sends these codes
         * and onTransact switches on them, so renumbering one side only would silently route a
         * call to a different method in a peer built against the old table.
         */
        static final int TRANSACTION_ZOrder = 100;
        /**
         * Codes 78 to 100 belong to the action calls, numbered in alphabetical order of their
         * names, with ZOrder taking the last code, 100.
         */
        static final int TRANSACTION_align = 78;
        static final int TRANSACTION_apply = 79;
        static final int TRANSACTION_canvasCropBottom = 80;
        static final int TRANSACTION_canvasCropLeft = 81;
        static final int TRANSACTION_canvasCropRight = 82;
        static final int TRANSACTION_canvasCropTop = 83;
        static final int TRANSACTION_convertToInlineShape = 84;
        static final int TRANSACTION_delete = 85;
        static final int TRANSACTION_distribute = 86;
        static final int TRANSACTION_duplicate = 87;
        static final int TRANSACTION_flip = 88;
        /**
         * Besides naming the getAdjustments call, this constant's value 1 is reused throughout
         * both classes. It serves as the nonzero presence marker written before a parcelable, and
         * as the flags argument of writeToParcel when the stub writes a return value.
         */
        static final int TRANSACTION_getAdjustments = 1;
        static final int TRANSACTION_getAlternativeText = 2;
        static final int TRANSACTION_getAnchor = 4;
        static final int TRANSACTION_getApplication = 5;
        static final int TRANSACTION_getAutoShapeType = 6;
        static final int TRANSACTION_getBackgroundStyle = 8;
        static final int TRANSACTION_getCallout = 10;
        static final int TRANSACTION_getCanvasItems = 11;
        static final int TRANSACTION_getChild = 12;
        static final int TRANSACTION_getCount = 13;
        static final int TRANSACTION_getCreator = 14;
        static final int TRANSACTION_getFill = 15;
        static final int TRANSACTION_getGlow = 16;
        static final int TRANSACTION_getGroupItems = 17;
        static final int TRANSACTION_getHeight = 18;
        static final int TRANSACTION_getHeightRelative = 20;
        static final int TRANSACTION_getHorizontalFlip = 22;
        static final int TRANSACTION_getHyperlink = 23;
        static final int TRANSACTION_getID = 24;
        static final int TRANSACTION_getLayoutInCell = 25;
        static final int TRANSACTION_getLeft = 27;
        static final int TRANSACTION_getLeftRelative = 29;
        static final int TRANSACTION_getLine = 31;
        static final int TRANSACTION_getLockAnchor = 32;
        static final int TRANSACTION_getLockAspectRatio = 34;
        static final int TRANSACTION_getName = 36;
        static final int TRANSACTION_getNodes = 38;
        static final int TRANSACTION_getParent = 39;
        static final int TRANSACTION_getParentGroup = 40;
        static final int TRANSACTION_getPictureFormat = 41;
        static final int TRANSACTION_getReflection = 42;
        static final int TRANSACTION_getRelativeHorizontalPosition = 43;
        static final int TRANSACTION_getRelativeHorizontalSize = 45;
        static final int TRANSACTION_getRelativeVerticalPosition = 47;
        static final int TRANSACTION_getRelativeVerticalSize = 49;
        static final int TRANSACTION_getRotation = 51;
        static final int TRANSACTION_getShadow = 53;
        static final int TRANSACTION_getShapeStyle = 54;
        static final int TRANSACTION_getSoftEdge = 56;
        static final int TRANSACTION_getTextEffect = 57;
        static final int TRANSACTION_getTextFrame = 58;
        static final int TRANSACTION_getTextFrame2 = 59;
        static final int TRANSACTION_getThreeD = 60;
        static final int TRANSACTION_getTitle = 61;
        static final int TRANSACTION_getTop = 63;
        static final int TRANSACTION_getTopRelative = 65;
        static final int TRANSACTION_getType = 67;
        static final int TRANSACTION_getVerticalFlip = 68;
        static final int TRANSACTION_getVertices = 69;
        static final int TRANSACTION_getVisible = 70;
        static final int TRANSACTION_getWidth = 72;
        static final int TRANSACTION_getWidthRelative = 74;
        static final int TRANSACTION_getWrapFormat = 76;
        static final int TRANSACTION_getZOrderPosition = 77;
        static final int TRANSACTION_group = 89;
        static final int TRANSACTION_incrementLeft = 90;
        static final int TRANSACTION_incrementRotation = 91;
        static final int TRANSACTION_incrementTop = 92;
        static final int TRANSACTION_item = 93;
        static final int TRANSACTION_pickUp = 94;
        static final int TRANSACTION_scaleHeight = 95;
        static final int TRANSACTION_scaleWidth = 96;
        static final int TRANSACTION_select = 97;
        /**
         * Each setter's code is one more than its getter's, for example getHeight 18 and setHeight
         * 19 or getVisible 70 and setVisible 71. setShapesDefaultProperties, at 98, has no getter
         * partner.
         */
        static final int TRANSACTION_setAlternativeText = 3;
        static final int TRANSACTION_setAutoShapeType = 7;
        static final int TRANSACTION_setBackgroundStyle = 9;
        static final int TRANSACTION_setHeight = 19;
        static final int TRANSACTION_setHeightRelative = 21;
        static final int TRANSACTION_setLayoutInCell = 26;
        static final int TRANSACTION_setLeft = 28;
        static final int TRANSACTION_setLeftRelative = 30;
        static final int TRANSACTION_setLockAnchor = 33;
        static final int TRANSACTION_setLockAspectRatio = 35;
        static final int TRANSACTION_setName = 37;
        static final int TRANSACTION_setRelativeHorizontalPosition = 44;
        static final int TRANSACTION_setRelativeHorizontalSize = 46;
        static final int TRANSACTION_setRelativeVerticalPosition = 48;
        static final int TRANSACTION_setRelativeVerticalSize = 50;
        static final int TRANSACTION_setRotation = 52;
        static final int TRANSACTION_setShapeStyle = 55;
        static final int TRANSACTION_setShapesDefaultProperties = 98;
        static final int TRANSACTION_setTitle = 62;
        static final int TRANSACTION_setTop = 64;
        static final int TRANSACTION_setTopRelative = 66;
        static final int TRANSACTION_setVisible = 71;
        static final int TRANSACTION_setWidth = 73;
        static final int TRANSACTION_setWidthRelative = 75;
        static final int TRANSACTION_ungroup = 99;

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface on this same binder
         * return it. That is what lets asInterface hand in-process callers the object itself
         * instead of a proxy.
         */
        public ShapeRangeStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Converts a binder obtained from elsewhere into a ShapeRange, and returns null for a null
         * binder. If the binder's own process registered a ShapeRange under DESCRIPTOR, that
         * object is returned and calls run directly with no parcelling. Any other binder is
         * wrapped in a new ShapeRangeProxy on every call, since nothing here caches proxies.
         */
        public static ShapeRange asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A null iin fails the instanceof test too, so a binder from another process always
            // takes the proxy branch. An object registered under the same descriptor that is not a
            // ShapeRange is also wrapped rather than cast.
            if (iin == null || !(iin instanceof ShapeRange)) {
                return new ShapeRangeProxy(obj);
            }
            return (ShapeRange) iin;
        }

        /**
         * The stub is itself the Binder. So this object is what gets written into reply parcels
         * when another call hands this range out, for example as the result of ungroup.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each method case first checks the interface token, then reads the arguments in the order
         * the proxy wrote them, calls the subclass implementation, writes the no-exception marker
         * and finally the result. Returning true tells Binder the code was handled. An exception
         * thrown by the implementation leaves before writeNoException, and Binder's transaction
         * handling reports it in the reply, where the proxy's readException rethrows it.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            ShapeAdjustments adjustments;
            String text;
            // Only this local starts with a value. The ZOrder case assigns it solely when the
            // presence flag is nonzero and otherwise relies on this initial null.
            MsoZOrderCmd zOrderCmd = null;
            Variant variantArg;
            Shape shape;
            MsoFlipCmd flipCmd;
            MsoDistributeCmd distributeCmd;
            InlineShape inlineShape;
            MsoAlignCmd alignCmd;
            MsoShapeStyleIndex shapeStyleArg;
            MsoBackgroundStyleIndex backgroundStyleArg;
            MsoAutoShapeType autoShapeTypeArg;
            MsoScaleFrom scaleFrom;
            MsoTriState triStateArg;
            MsoTriState triState;
            switch (code) {
                // Interface-typed results are written as a strong binder, so the caller gets a
                // reference to the live adjustments object instead of a serialized copy. The proxy
                // rebuilds it with ShapeAdjustments.Stub.asInterface.
                case TRANSACTION_getAdjustments /*1*/:
                    // enforceInterface reads the token the proxy wrote with writeInterfaceToken
                    // and throws SecurityException if it is not DESCRIPTOR. A caller speaking
                    // another interface therefore never reaches the implementation.
                    data.enforceInterface(DESCRIPTOR);
                    adjustments = getAdjustments();
                    // The marker must precede the payload, because the proxy's readException
                    // consumes it before reading the result; writing the binder first would shift
                    // every later read by one field.
                    reply.writeNoException();
                    // A null result is written as a null binder instead of calling asBinder on it,
                    // which would throw a NullPointerException inside the dispatch.
                    reply.writeStrongBinder(adjustments != null ? adjustments.asBinder() : null);
                    return true;
                // writeString also encodes null, so a missing alternative text reaches the proxy
                // as null instead of failing the transaction.
                case TRANSACTION_getAlternativeText /*2*/:
                    data.enforceInterface(DESCRIPTOR);
                    text = getAlternativeText();
                    reply.writeNoException();
                    reply.writeString(text);
                    return true;
                // The text is read straight from data with no presence flag, because Parcel
                // strings carry their own null encoding. The void call still writes the marker so
                // the proxy's readException has something to consume.
                case TRANSACTION_setAlternativeText /*3*/:
                    data.enforceInterface(DESCRIPTOR);
                    setAlternativeText(data.readString());
                    reply.writeNoException();
                    return true;
                // Same binder pattern as getAdjustments, returning a ShapeCallback. The proxy
                // decodes it with ShapeCallback.Stub.asInterface, so the declared return type and
                // that decoder must change together.
                case TRANSACTION_getAnchor /*4*/:
                    data.enforceInterface(DESCRIPTOR);
                    ShapeCallback anchor = getAnchor();
                    reply.writeNoException();
                    reply.writeStrongBinder(anchor != null ? anchor.asBinder() : null);
                    return true;
                // When the implementation returns a stub living in this process, the caller in
                // another process receives a binder reference to it and must reach it through a
                // proxy of its own.
                case TRANSACTION_getApplication /*5*/:
                    data.enforceInterface(DESCRIPTOR);
                    Application2 application = getApplication();
                    reply.writeNoException();
                    reply.writeStrongBinder(application != null ? application.asBinder() : null);
                    return true;
                // Parcelable results use a presence int: a nonzero int followed by the object's
                // fields when the value is non-null, or a lone 0 for null. The proxy mirrors this
                // by reading the int before deciding whether to call the creator.
                case TRANSACTION_getAutoShapeType /*6*/:
                    data.enforceInterface(DESCRIPTOR);
                    MsoAutoShapeType autoShapeType = getAutoShapeType();
                    reply.writeNoException();
                    if (autoShapeType != null) {
                        // The int written here is the constant's value 1. The same 1 passed to
                        // writeToParcel equals Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking
                        // the write as a return value.
                        reply.writeInt(TRANSACTION_getAdjustments);
                        autoShapeType.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        // A lone 0 with nothing after it is the whole null encoding. The proxy
                        // reads no further fields in that case.
                        reply.writeInt(0);
                    }
                    return true;
                // A zero presence int reaches setAutoShapeType as null, so the implementation must
                // accept null. Any nonzero int counts as present, not just 1.
                case TRANSACTION_setAutoShapeType /*7*/:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        autoShapeTypeArg = MsoAutoShapeType.CREATOR.createFromParcel(data);
                    } else {
                        autoShapeTypeArg = null;
                    }
                    setAutoShapeType(autoShapeTypeArg);
                    reply.writeNoException();
                    return true;
                // Encoded like getAutoShapeType, with the presence int and then the fields. The
                // proxy must read that int first, or it would parse the flag as the first field of
                // the style index.
                case TRANSACTION_getBackgroundStyle /*8*/:
                    data.enforceInterface(DESCRIPTOR);
                    MsoBackgroundStyleIndex backgroundStyle = getBackgroundStyle();
                    reply.writeNoException();
                    if (backgroundStyle != null) {
                        reply.writeInt(TRANSACTION_getAdjustments);
                        backgroundStyle.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // The style index is rebuilt through its CREATOR only when the flag is nonzero.
                // With a flag of 0 nothing more is consumed from data.
                case TRANSACTION_setBackgroundStyle /*9*/:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        backgroundStyleArg = MsoBackgroundStyleIndex.CREATOR.createFromParcel(data);
                    } else {
                        backgroundStyleArg = null;
                    }
                    setBackgroundStyle(backgroundStyleArg);
                    reply.writeNoException();
                    return true;
                // Nothing beyond the token is read from data. The reply carries the marker and one
                // binder, which the proxy decodes with CalloutFormat.Stub.asInterface.
                case TRANSACTION_getCallout /*10*/:
                    data.enforceInterface(DESCRIPTOR);
                    CalloutFormat callout = getCallout();
                    reply.writeNoException();
                    reply.writeStrongBinder(callout != null ? callout.asBinder() : null);
                    return true;
                // Returns the canvas items collection as a binder; a null collection goes out as a
                // null binder, not as an empty object.
                case TRANSACTION_getCanvasItems /*11*/:
                    data.enforceInterface(DESCRIPTOR);
                    CanvasItems canvasItems = getCanvasItems();
                    reply.writeNoException();
                    reply.writeStrongBinder(canvasItems != null ? canvasItems.asBinder() : null);
                    return true;
                // The result is an MsoTriState parcelable, not an interface, so the reply uses the
                // presence-int encoding instead of a binder. The shared triState local is reused
                // by every tri-state getter.
                case TRANSACTION_getChild /*12*/:
                    data.enforceInterface(DESCRIPTOR);
                    triState = getChild();
                    reply.writeNoException();
                    if (triState != null) {
                        reply.writeInt(TRANSACTION_getAdjustments);
                        triState.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // The count travels as a 64-bit long written after the marker. The proxy's
                // getCount reads it with readLong, and using a different width on one side would
                // misalign the reply.
                case TRANSACTION_getCount /*13*/:
                    data.enforceInterface(DESCRIPTOR);
                    long count = getCount();
                    reply.writeNoException();
                    reply.writeLong(count);
                    return true;
                // Another long-valued getter; no argument is read, and the reply is the marker
                // followed by eight bytes.
                case TRANSACTION_getCreator /*14*/:
                    data.enforceInterface(DESCRIPTOR);
                    long creator = getCreator();
                    reply.writeNoException();
                    reply.writeLong(creator);
                    return true;
                // The proxy decodes this binder with FillFormat.FillStub.asInterface, not a class
                // named Stub, so that pairing must be kept when the fill type changes.
                case TRANSACTION_getFill /*15*/:
                    data.enforceInterface(DESCRIPTOR);
                    FillFormat fill = getFill();
                    reply.writeNoException();
                    reply.writeStrongBinder(fill != null ? fill.asBinder() : null);
                    return true;
                // The glow result is typed GlowFormatService, and the proxy decodes it with
                // GlowFormatService.GlowFormatStub.asInterface.
                case TRANSACTION_getGlow /*16*/:
                    data.enforceInterface(DESCRIPTOR);
                    GlowFormatService glow = getGlow();
                    reply.writeNoException();
                    reply.writeStrongBinder(glow != null ? glow.asBinder() : null);
                    return true;
                // Group items come back as an IGroupShapes binder, and the proxy rebuilds them
                // with IGroupShapes.GroupShapesStub.asInterface.
                case TRANSACTION_getGroupItems /*17*/:
                    data.enforceInterface(DESCRIPTOR);
                    IGroupShapes groupItems = getGroupItems();
                    reply.writeNoException();
                    reply.writeStrongBinder(groupItems != null ? groupItems.asBinder() : null);
                    return true;
                // Height is a plain 32-bit int in both directions, so a fractional size cannot
                // pass through this call.
                case TRANSACTION_getHeight /*18*/:
                    data.enforceInterface(DESCRIPTOR);
                    int height = getHeight();
                    reply.writeNoException();
                    reply.writeInt(height);
                    return true;
                // Reads exactly one int after the token. Any added argument has to be appended in
                // the same position by the proxy and read here in the same order.
                case TRANSACTION_setHeight /*19*/:
                    data.enforceInterface(DESCRIPTOR);
                    setHeight(data.readInt());
                    reply.writeNoException();
                    return true;
                // Relative height also travels as a single int; the reply is the marker followed
                // by that int.
                case TRANSACTION_getHeightRelative /*20*/:
                    data.enforceInterface(DESCRIPTOR);
                    int heightRelative = getHeightRelative();
                    reply.writeNoException();
                    reply.writeInt(heightRelative);
                    return true;
                // The relative height is passed through unchanged; no range check happens in the
                // dispatch, so any int reaches the implementation.
                case TRANSACTION_setHeightRelative /*21*/:
                    data.enforceInterface(DESCRIPTOR);
                    setHeightRelative(data.readInt());
                    reply.writeNoException();
                    return true;
                // Tri-state getter: presence int 1 and the MsoTriState fields, or a lone 0 when
                // the implementation returns null.
                case TRANSACTION_getHorizontalFlip /*22*/:
                    data.enforceInterface(DESCRIPTOR);
                    triState = getHorizontalFlip();
                    reply.writeNoException();
                    if (triState != null) {
                        reply.writeInt(TRANSACTION_getAdjustments);
                        triState.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // The hyperlink is returned as a binder, and the proxy decodes it with
                // ShapeHyperlink.Stub.asInterface.
                case TRANSACTION_getHyperlink /*23*/:
                    data.enforceInterface(DESCRIPTOR);
                    ShapeHyperlink hyperlink = getHyperlink();
                    reply.writeNoException();
                    reply.writeStrongBinder(hyperlink != null ? hyperlink.asBinder() : null);
                    return true;
                // The identifier is a long; the reply layout is the marker followed by eight
                // bytes, read back with readLong.
                case TRANSACTION_getID /*24*/:
                    data.enforceInterface(DESCRIPTOR);
                    long id = getID();
                    reply.writeNoException();
                    reply.writeLong(id);
                    return true;
                // Unlike the tri-state flags, this value is a raw long in both directions, so what
                // its values mean is left entirely to the implementation.
                case TRANSACTION_getLayoutInCell /*25*/:
                    data.enforceInterface(DESCRIPTOR);
                    long layoutInCell = getLayoutInCell();
                    reply.writeNoException();
                    reply.writeLong(layoutInCell);
                    return true;
                // readLong here pairs with writeLong in the proxy's setLayoutInCell. Reading an
                // int instead would consume only half of the value.
                case TRANSACTION_setLayoutInCell /*26*/:
                    data.enforceInterface(DESCRIPTOR);
                    setLayoutInCell(data.readLong());
                    reply.writeNoException();
                    return true;
                // Left position is an int in the reply, read back by the proxy with readInt.
                case TRANSACTION_getLeft /*27*/:
                    data.enforceInterface(DESCRIPTOR);
                    int left = getLeft();
                    reply.writeNoException();
                    reply.writeInt(left);
                    return true;
                // One int argument, passed to the implementation without checks.
                case TRANSACTION_setLeft /*28*/:
                    data.enforceInterface(DESCRIPTOR);
                    setLeft(data.readInt());
                    reply.writeNoException();
                    return true;
                // Relative left is returned as a plain int after the marker.
                case TRANSACTION_getLeftRelative /*29*/:
                    data.enforceInterface(DESCRIPTOR);
                    int leftRelative = getLeftRelative();
                    reply.writeNoException();
                    reply.writeInt(leftRelative);
                    return true;
                // Reads the single int written by the proxy's setLeftRelative and forwards it
                // unchanged.
                case TRANSACTION_setLeftRelative /*30*/:
                    data.enforceInterface(DESCRIPTOR);
                    setLeftRelative(data.readInt());
                    reply.writeNoException();
                    return true;
                // The line format is a binder result, decoded on the proxy side with
                // LineFormat.Stub.asInterface.
                case TRANSACTION_getLine /*31*/:
                    data.enforceInterface(DESCRIPTOR);
                    LineFormat line = getLine();
                    reply.writeNoException();
                    reply.writeStrongBinder(line != null ? line.asBinder() : null);
                    return true;
                // Lock-anchor state is exchanged as a long, not as an MsoTriState, so it uses no
                // presence flag.
                case TRANSACTION_getLockAnchor /*32*/:
                    data.enforceInterface(DESCRIPTOR);
                    long lockAnchor = getLockAnchor();
                    reply.writeNoException();
                    reply.writeLong(lockAnchor);
                    return true;
                // Consumes one long; the proxy's setLockAnchor writes exactly one after the token.
                case TRANSACTION_setLockAnchor /*33*/:
                    data.enforceInterface(DESCRIPTOR);
                    setLockAnchor(data.readLong());
                    reply.writeNoException();
                    return true;
                // Tri-state result with presence-int encoding, so the proxy may receive null.
                case TRANSACTION_getLockAspectRatio /*34*/:
                    data.enforceInterface(DESCRIPTOR);
                    triState = getLockAspectRatio();
                    reply.writeNoException();
                    if (triState != null) {
                        reply.writeInt(TRANSACTION_getAdjustments);
                        triState.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Both branches assign triStateArg before the call, which Java's
                // definite-assignment rule requires because the local is declared without a value.
                case TRANSACTION_setLockAspectRatio /*35*/:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        triStateArg = MsoTriState.CREATOR.createFromParcel(data);
                    } else {
                        triStateArg = null;
                    }
                    setLockAspectRatio(triStateArg);
                    reply.writeNoException();
                    return true;
                // The shared text local holds the name; null is carried through writeString like
                // the other string getters.
                case TRANSACTION_getName /*36*/:
                    data.enforceInterface(DESCRIPTOR);
                    text = getName();
                    reply.writeNoException();
                    reply.writeString(text);
                    return true;
                // The new name is read with readString and may be null if the caller passed null.
                case TRANSACTION_setName /*37*/:
                    data.enforceInterface(DESCRIPTOR);
                    setName(data.readString());
                    reply.writeNoException();
                    return true;
                // Nodes are returned as a ShapeNodes binder, and the proxy decodes them with
                // ShapeNodes.Stub.asInterface.
                case TRANSACTION_getNodes /*38*/:
                    data.enforceInterface(DESCRIPTOR);
                    ShapeNodes nodes = getNodes();
                    reply.writeNoException();
                    reply.writeStrongBinder(nodes != null ? nodes.asBinder() : null);
                    return true;
                // The parent is a Variant parcelable, not a binder, so the caller receives a copy
                // rebuilt in its own process, behind the usual presence int.
                case TRANSACTION_getParent /*39*/:
                    data.enforceInterface(DESCRIPTOR);
                    Variant parent = getParent();
                    reply.writeNoException();
                    if (parent != null) {
                        reply.writeInt(TRANSACTION_getAdjustments);
                        parent.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // The parent group is a Shape binder in the shared shape local. The proxy decodes
                // it with Shape.ShapeStub.asInterface.
                case TRANSACTION_getParentGroup /*40*/:
                    data.enforceInterface(DESCRIPTOR);
                    shape = getParentGroup();
                    reply.writeNoException();
                    reply.writeStrongBinder(shape != null ? shape.asBinder() : null);
                    return true;
                // PictureFormat is handled as a parcelable here, so the caller receives a copy of
                // its fields instead of a live reference.
                case TRANSACTION_getPictureFormat /*41*/:
                    data.enforceInterface(DESCRIPTOR);
                    PictureFormat pictureFormat = getPictureFormat();
                    reply.writeNoException();
                    if (pictureFormat != null) {
                        reply.writeInt(TRANSACTION_getAdjustments);
                        pictureFormat.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Reflection settings come back as a binder decoded with
                // ReflectionFormat.Stub.asInterface.
                case TRANSACTION_getReflection /*42*/:
                    data.enforceInterface(DESCRIPTOR);
                    ReflectionFormat reflection = getReflection();
                    reply.writeNoException();
                    reply.writeStrongBinder(reflection != null ? reflection.asBinder() : null);
                    return true;
                // Horizontal position parcelable, encoded with the presence int; null is sent as a
                // single 0.
                case TRANSACTION_getRelativeHorizontalPosition /*43*/:
                    data.enforceInterface(DESCRIPTOR);
                    WdRelativeHorizontalPosition relativeHorizontalPosition = getRelativeHorizontalPosition();
                    reply.writeNoException();
                    if (relativeHorizontalPosition != null) {
                        reply.writeInt(TRANSACTION_getAdjustments);
                        relativeHorizontalPosition.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // The argument local is declared inside this case rather than at the top. The
                // flag-then-creator pattern is unchanged, and a 0 flag consumes nothing further.
                case TRANSACTION_setRelativeHorizontalPosition /*44*/:
                    data.enforceInterface(DESCRIPTOR);
                    WdRelativeHorizontalPosition horizontalPositionArg;
                    if (data.readInt() != 0) {
                        horizontalPositionArg = WdRelativeHorizontalPosition.CREATOR.createFromParcel(data);
                    } else {
                        horizontalPositionArg = null;
                    }
                    setRelativeHorizontalPosition(horizontalPositionArg);
                    reply.writeNoException();
                    return true;
                // Horizontal size uses the same presence-int layout as the other parcelable
                // getters.
                case TRANSACTION_getRelativeHorizontalSize /*45*/:
                    data.enforceInterface(DESCRIPTOR);
                    WdRelativeHorizontalSize relativeHorizontalSize = getRelativeHorizontalSize();
                    reply.writeNoException();
                    if (relativeHorizontalSize != null) {
                        reply.writeInt(TRANSACTION_getAdjustments);
                        relativeHorizontalSize.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // A null size arrives as a 0 flag, and setRelativeHorizontalSize then receives
                // null.
                case TRANSACTION_setRelativeHorizontalSize /*46*/:
                    data.enforceInterface(DESCRIPTOR);
                    WdRelativeHorizontalSize horizontalSizeArg;
                    if (data.readInt() != 0) {
                        horizontalSizeArg = WdRelativeHorizontalSize.CREATOR.createFromParcel(data);
                    } else {
                        horizontalSizeArg = null;
                    }
                    setRelativeHorizontalSize(horizontalSizeArg);
                    reply.writeNoException();
                    return true;
                // Vertical-position result, encoded with the presence int and the object's fields.
                case TRANSACTION_getRelativeVerticalPosition /*47*/:
                    data.enforceInterface(DESCRIPTOR);
                    WdRelativeVerticalPosition relativeVerticalPosition = getRelativeVerticalPosition();
                    reply.writeNoException();
                    if (relativeVerticalPosition != null) {
                        reply.writeInt(TRANSACTION_getAdjustments);
                        relativeVerticalPosition.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // The creator runs only for a nonzero flag, so a null argument never reaches
                // WdRelativeVerticalPosition.CREATOR.
                case TRANSACTION_setRelativeVerticalPosition /*48*/:
                    data.enforceInterface(DESCRIPTOR);
                    WdRelativeVerticalPosition verticalPositionArg;
                    if (data.readInt() != 0) {
                        verticalPositionArg = WdRelativeVerticalPosition.CREATOR.createFromParcel(data);
                    } else {
                        verticalPositionArg = null;
                    }
                    setRelativeVerticalPosition(verticalPositionArg);
                    reply.writeNoException();
                    return true;
                // Vertical-size result; the proxy checks the presence int before decoding.
                case TRANSACTION_getRelativeVerticalSize /*49*/:
                    data.enforceInterface(DESCRIPTOR);
                    WdRelativeVerticalSize relativeVerticalSize = getRelativeVerticalSize();
                    reply.writeNoException();
                    if (relativeVerticalSize != null) {
                        reply.writeInt(TRANSACTION_getAdjustments);
                        relativeVerticalSize.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Same flag-then-parcelable reading as the other relative setters, ending with the
                // no-exception marker.
                case TRANSACTION_setRelativeVerticalSize /*50*/:
                    data.enforceInterface(DESCRIPTOR);
                    WdRelativeVerticalSize verticalSizeArg;
                    if (data.readInt() != 0) {
                        verticalSizeArg = WdRelativeVerticalSize.CREATOR.createFromParcel(data);
                    } else {
                        verticalSizeArg = null;
                    }
                    setRelativeVerticalSize(verticalSizeArg);
                    reply.writeNoException();
                    return true;
                // Rotation is a whole-number int both ways, so a fractional angle cannot be
                // carried.
                case TRANSACTION_getRotation /*51*/:
                    data.enforceInterface(DESCRIPTOR);
                    int rotation = getRotation();
                    reply.writeNoException();
                    reply.writeInt(rotation);
                    return true;
                // The rotation int is forwarded unchanged; the dispatch does not normalise it into
                // any range.
                case TRANSACTION_setRotation /*52*/:
                    data.enforceInterface(DESCRIPTOR);
                    setRotation(data.readInt());
                    reply.writeNoException();
                    return true;
                // Shadow format is a binder result, decoded with ShadowFormat.Stub.asInterface.
                case TRANSACTION_getShadow /*53*/:
                    data.enforceInterface(DESCRIPTOR);
                    ShadowFormat shadow = getShadow();
                    reply.writeNoException();
                    reply.writeStrongBinder(shadow != null ? shadow.asBinder() : null);
                    return true;
                // The shape style index is a parcelable written after a presence int of 1, or sent
                // as a lone 0 for null.
                case TRANSACTION_getShapeStyle /*54*/:
                    data.enforceInterface(DESCRIPTOR);
                    MsoShapeStyleIndex shapeStyle = getShapeStyle();
                    reply.writeNoException();
                    if (shapeStyle != null) {
                        reply.writeInt(TRANSACTION_getAdjustments);
                        shapeStyle.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // The implementation receives null for a 0 flag; a nonzero flag makes the CREATOR
                // rebuild the index from the following bytes.
                case TRANSACTION_setShapeStyle /*55*/:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        shapeStyleArg = MsoShapeStyleIndex.CREATOR.createFromParcel(data);
                    } else {
                        shapeStyleArg = null;
                    }
                    setShapeStyle(shapeStyleArg);
                    reply.writeNoException();
                    return true;
                // Soft-edge settings come back as a binder decoded with
                // SoftEdgeFormat.Stub.asInterface.
                case TRANSACTION_getSoftEdge /*56*/:
                    data.enforceInterface(DESCRIPTOR);
                    SoftEdgeFormat softEdge = getSoftEdge();
                    reply.writeNoException();
                    reply.writeStrongBinder(softEdge != null ? softEdge.asBinder() : null);
                    return true;
                // Text effect settings are returned as a binder; a null value goes out as a null
                // binder.
                case TRANSACTION_getTextEffect /*57*/:
                    data.enforceInterface(DESCRIPTOR);
                    TextEffectFormat textEffect = getTextEffect();
                    reply.writeNoException();
                    reply.writeStrongBinder(textEffect != null ? textEffect.asBinder() : null);
                    return true;
                // Returns the TextFrame binder, which the proxy decodes with
                // TextFrame.Stub.asInterface.
                case TRANSACTION_getTextFrame /*58*/:
                    data.enforceInterface(DESCRIPTOR);
                    TextFrame textFrame = getTextFrame();
                    reply.writeNoException();
                    reply.writeStrongBinder(textFrame != null ? textFrame.asBinder() : null);
                    return true;
                // A separate code, 59, and a separate type, TextFrame2, from getTextFrame. The
                // proxy decodes this binder with TextFrame2.Stub.asInterface.
                case TRANSACTION_getTextFrame2 /*59*/:
                    data.enforceInterface(DESCRIPTOR);
                    TextFrame2 textFrame2 = getTextFrame2();
                    reply.writeNoException();
                    reply.writeStrongBinder(textFrame2 != null ? textFrame2.asBinder() : null);
                    return true;
                // Three-D settings come back as a binder through ThreeDFormat.Stub.asInterface on
                // the proxy side.
                case TRANSACTION_getThreeD /*60*/:
                    data.enforceInterface(DESCRIPTOR);
                    ThreeDFormat threeD = getThreeD();
                    reply.writeNoException();
                    reply.writeStrongBinder(threeD != null ? threeD.asBinder() : null);
                    return true;
                // Title string through the shared text local, with null preserved by writeString.
                case TRANSACTION_getTitle /*61*/:
                    data.enforceInterface(DESCRIPTOR);
                    text = getTitle();
                    reply.writeNoException();
                    reply.writeString(text);
                    return true;
                // Reads one string and forwards it unchanged to setTitle.
                case TRANSACTION_setTitle /*62*/:
                    data.enforceInterface(DESCRIPTOR);
                    setTitle(data.readString());
                    reply.writeNoException();
                    return true;
                // Top position as an int after the marker.
                case TRANSACTION_getTop /*63*/:
                    data.enforceInterface(DESCRIPTOR);
                    int top = getTop();
                    reply.writeNoException();
                    reply.writeInt(top);
                    return true;
                // One int argument, forwarded to setTop without checks.
                case TRANSACTION_setTop /*64*/:
                    data.enforceInterface(DESCRIPTOR);
                    setTop(data.readInt());
                    reply.writeNoException();
                    return true;
                // Relative top returned as a plain int.
                case TRANSACTION_getTopRelative /*65*/:
                    data.enforceInterface(DESCRIPTOR);
                    int topRelative = getTopRelative();
                    reply.writeNoException();
                    reply.writeInt(topRelative);
                    return true;
                // Reads the single int the proxy's setTopRelative writes.
                case TRANSACTION_setTopRelative /*66*/:
                    data.enforceInterface(DESCRIPTOR);
                    setTopRelative(data.readInt());
                    reply.writeNoException();
                    return true;
                // The shape type is a parcelable, sent with the presence int so that null can be
                // told apart from an object.
                case TRANSACTION_getType /*67*/:
                    data.enforceInterface(DESCRIPTOR);
                    MsoShapeType shapeType = getType();
                    reply.writeNoException();
                    if (shapeType != null) {
                        reply.writeInt(TRANSACTION_getAdjustments);
                        shapeType.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Vertical flip uses the tri-state encoding; a lone 0 tells the proxy to return
                // null.
                case TRANSACTION_getVerticalFlip /*68*/:
                    data.enforceInterface(DESCRIPTOR);
                    triState = getVerticalFlip();
                    reply.writeNoException();
                    if (triState != null) {
                        reply.writeInt(TRANSACTION_getAdjustments);
                        triState.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Vertices come back as a Variant copy, not a live reference, behind the usual
                // presence int.
                case TRANSACTION_getVertices /*69*/:
                    data.enforceInterface(DESCRIPTOR);
                    Variant vertices = getVertices();
                    reply.writeNoException();
                    if (vertices != null) {
                        reply.writeInt(TRANSACTION_getAdjustments);
                        vertices.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Visibility is a tri-state parcelable encoded like getHorizontalFlip.
                case TRANSACTION_getVisible /*70*/:
                    data.enforceInterface(DESCRIPTOR);
                    triState = getVisible();
                    reply.writeNoException();
                    if (triState != null) {
                        reply.writeInt(TRANSACTION_getAdjustments);
                        triState.writeToParcel(reply, TRANSACTION_getAdjustments);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // Visibility is set from an optional MsoTriState; a 0 flag passes null to
                // setVisible.
                case TRANSACTION_setVisible /*71*/:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        triStateArg = MsoTriState.CREATOR.createFromParcel(data);
                    } else {
                        triStateArg = null;
                    }
                    setVisible(triStateArg);
                    reply.writeNoException();
                    return true;
                // Width as a plain int after the marker.
                case TRANSACTION_getWidth /*72*/:
                    data.enforceInterface(DESCRIPTOR);
                    int width = getWidth();
                    reply.writeNoException();
                    reply.writeInt(width);
                    return true;
                // One int read and forwarded to setWidth.
                case TRANSACTION_setWidth /*73*/:
                    data.enforceInterface(DESCRIPTOR);
                    setWidth(data.readInt());
                    reply.writeNoException();
                    return true;
                // Relative width returned as an int.
                case TRANSACTION_getWidthRelative /*74*/:
                    data.enforceInterface(DESCRIPTOR);
                    int widthRelative = getWidthRelative();
                    reply.writeNoException();
                    reply.writeInt(widthRelative);
                    return true;
                // Forwards the int written by the proxy's setWidthRelative.
                case TRANSACTION_setWidthRelative /*75*/:
                    data.enforceInterface(DESCRIPTOR);
                    setWidthRelative(data.readInt());
                    reply.writeNoException();
                    return true;
                // Wrap settings are returned as a binder decoded with WrapFormat.Stub.asInterface.
                case TRANSACTION_getWrapFormat /*76*/:
                    data.enforceInterface(DESCRIPTOR);
                    WrapFormat wrapFormat = getWrapFormat();
                    reply.writeNoException();
                    reply.writeStrongBinder(wrapFormat != null ? wrapFormat.asBinder() : null);
                    return true;
                // Z-order position travels as a long, read by the proxy with readLong.
                case TRANSACTION_getZOrderPosition /*77*/:
                    data.enforceInterface(DESCRIPTOR);
                    long zOrderPosition = getZOrderPosition();
                    reply.writeNoException();
                    reply.writeLong(zOrderPosition);
                    return true;
                // Two arguments in fixed order: the presence-flagged MsoAlignCmd, then a long. The
                // command is fully read before data.readLong() runs as the second call argument,
                // because Java evaluates arguments left to right; reading the long first would
                // desynchronise from the proxy.
                case TRANSACTION_align /*78*/:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        alignCmd = MsoAlignCmd.CREATOR.createFromParcel(data);
                    } else {
                        alignCmd = null;
                    }
                    align(alignCmd, data.readLong());
                    reply.writeNoException();
                    return true;
                // No arguments and no result. The reply holds only the marker, which lets the
                // caller learn whether apply threw.
                case TRANSACTION_apply /*79*/:
                    data.enforceInterface(DESCRIPTOR);
                    apply();
                    reply.writeNoException();
                    return true;
                // A single int, code 80. The four canvasCrop cases differ only in their code and
                // in the method they call.
                case TRANSACTION_canvasCropBottom /*80*/:
                    data.enforceInterface(DESCRIPTOR);
                    canvasCropBottom(data.readInt());
                    reply.writeNoException();
                    return true;
                // One int under code 81, forwarded to canvasCropLeft.
                case TRANSACTION_canvasCropLeft /*81*/:
                    data.enforceInterface(DESCRIPTOR);
                    canvasCropLeft(data.readInt());
                    reply.writeNoException();
                    return true;
                // One int under code 82, forwarded to canvasCropRight.
                case TRANSACTION_canvasCropRight /*82*/:
                    data.enforceInterface(DESCRIPTOR);
                    canvasCropRight(data.readInt());
                    reply.writeNoException();
                    return true;
                // One int under code 83, forwarded to canvasCropTop.
                case TRANSACTION_canvasCropTop /*83*/:
                    data.enforceInterface(DESCRIPTOR);
                    canvasCropTop(data.readInt());
                    reply.writeNoException();
                    return true;
                // Returns an InlineShape binder through the inlineShape local; the proxy decodes
                // it with InlineShape.Stub.asInterface.
                case TRANSACTION_convertToInlineShape /*84*/:
                    data.enforceInterface(DESCRIPTOR);
                    inlineShape = convertToInlineShape();
                    reply.writeNoException();
                    reply.writeStrongBinder(inlineShape != null ? inlineShape.asBinder() : null);
                    return true;
                // Even with nothing to return, the reply carries the marker, so the proxy's
                // readException can surface a failure inside delete.
                case TRANSACTION_delete /*85*/:
                    data.enforceInterface(DESCRIPTOR);
                    delete();
                    reply.writeNoException();
                    return true;
                // Same layout as align: presence-flagged MsoDistributeCmd first, then the long.
                // The argument order matters for the same reason.
                case TRANSACTION_distribute /*86*/:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        distributeCmd = MsoDistributeCmd.CREATOR.createFromParcel(data);
                    } else {
                        distributeCmd = null;
                    }
                    distribute(distributeCmd, data.readLong());
                    reply.writeNoException();
                    return true;
                // The duplicate is returned as a Shape binder through the shared shape local.
                case TRANSACTION_duplicate /*87*/:
                    data.enforceInterface(DESCRIPTOR);
                    shape = duplicate();
                    reply.writeNoException();
                    reply.writeStrongBinder(shape != null ? shape.asBinder() : null);
                    return true;
                // Single optional MsoFlipCmd behind a presence int; a 0 flag calls flip(null).
                case TRANSACTION_flip /*88*/:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        flipCmd = MsoFlipCmd.CREATOR.createFromParcel(data);
                    } else {
                        flipCmd = null;
                    }
                    flip(flipCmd);
                    reply.writeNoException();
                    return true;
                // Returns a Shape binder. ungroup, by contrast, returns a ShapeRange binder,
                // though both are written the same way.
                case TRANSACTION_group /*89*/:
                    data.enforceInterface(DESCRIPTOR);
                    shape = group();
                    reply.writeNoException();
                    reply.writeStrongBinder(shape != null ? shape.asBinder() : null);
                    return true;
                // One int argument, forwarded unchanged to incrementLeft.
                case TRANSACTION_incrementLeft /*90*/:
                    data.enforceInterface(DESCRIPTOR);
                    incrementLeft(data.readInt());
                    reply.writeNoException();
                    return true;
                // One int forwarded to incrementRotation; no wrap-around is applied here.
                case TRANSACTION_incrementRotation /*91*/:
                    data.enforceInterface(DESCRIPTOR);
                    incrementRotation(data.readInt());
                    reply.writeNoException();
                    return true;
                // One int forwarded to incrementTop.
                case TRANSACTION_incrementTop /*92*/:
                    data.enforceInterface(DESCRIPTOR);
                    incrementTop(data.readInt());
                    reply.writeNoException();
                    return true;
                // The index arrives as a Variant behind a presence flag, so item receives null
                // when the caller passed null. The result is a Shape binder, or a null binder when
                // the implementation returns none.
                case TRANSACTION_item /*93*/:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        variantArg = Variant.CREATOR.createFromParcel(data);
                    } else {
                        variantArg = null;
                    }
                    shape = item(variantArg);
                    reply.writeNoException();
                    reply.writeStrongBinder(shape != null ? shape.asBinder() : null);
                    return true;
                // No arguments; only the marker is written back.
                case TRANSACTION_pickUp /*94*/:
                    data.enforceInterface(DESCRIPTOR);
                    pickUp();
                    reply.writeNoException();
                    return true;
                // Three arguments are read in the proxy's order: factor as a plain int, then two
                // presence-flagged parcelables. For example, the stream [factor, 1, tri-state
                // fields, 0] yields scaleHeight(factor, tri-state, null). Reading factor into a
                // local first keeps it ahead of the flags.
                case TRANSACTION_scaleHeight /*95*/:
                    data.enforceInterface(DESCRIPTOR);
                    int heightFactor = data.readInt();
                    if (data.readInt() != 0) {
                        triStateArg = MsoTriState.CREATOR.createFromParcel(data);
                    } else {
                        triStateArg = null;
                    }
                    if (data.readInt() != 0) {
                        scaleFrom = MsoScaleFrom.CREATOR.createFromParcel(data);
                    } else {
                        scaleFrom = null;
                    }
                    scaleHeight(heightFactor, triStateArg, scaleFrom);
                    reply.writeNoException();
                    return true;
                // Identical layout to scaleHeight, differing only in code 96 and the method
                // called, so the two cases must change together.
                case TRANSACTION_scaleWidth /*96*/:
                    data.enforceInterface(DESCRIPTOR);
                    int widthFactor = data.readInt();
                    if (data.readInt() != 0) {
                        triStateArg = MsoTriState.CREATOR.createFromParcel(data);
                    } else {
                        triStateArg = null;
                    }
                    if (data.readInt() != 0) {
                        scaleFrom = MsoScaleFrom.CREATOR.createFromParcel(data);
                    } else {
                        scaleFrom = null;
                    }
                    scaleWidth(widthFactor, triStateArg, scaleFrom);
                    reply.writeNoException();
                    return true;
                // An optional Variant argument behind the presence int; select receives null for a
                // 0 flag.
                case TRANSACTION_select /*97*/:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        variantArg = Variant.CREATOR.createFromParcel(data);
                    } else {
                        variantArg = null;
                    }
                    select(variantArg);
                    reply.writeNoException();
                    return true;
                // No arguments, code 98; only the marker is returned.
                case TRANSACTION_setShapesDefaultProperties /*98*/:
                    data.enforceInterface(DESCRIPTOR);
                    setShapesDefaultProperties();
                    reply.writeNoException();
                    return true;
                // The result is another ShapeRange, sent as a binder. The proxy rebuilds it with
                // ShapeRangeStub.asInterface, which may yield a local object or a new proxy.
                case TRANSACTION_ungroup /*99*/:
                    data.enforceInterface(DESCRIPTOR);
                    ShapeRange ungrouped = ungroup();
                    reply.writeNoException();
                    reply.writeStrongBinder(ungrouped != null ? ungrouped.asBinder() : null);
                    return true;
                // Only the nonzero branch assigns zOrderCmd. With a 0 flag, the null it was
                // declared with is passed on, matching the null handling of the other
                // optional-argument cases.
                case TRANSACTION_ZOrder /*100*/:
                    data.enforceInterface(DESCRIPTOR);
                    if (data.readInt() != 0) {
                        zOrderCmd = MsoZOrderCmd.CREATOR.createFromParcel(data);
                    }
                    ZOrder(zOrderCmd);
                    reply.writeNoException();
                    return true;
                // 1598968902 is IBinder.INTERFACE_TRANSACTION, the code Binder uses to ask an
                // object for its descriptor. It is answered without a token check and without the
                // no-exception marker, because the asker reads only the string.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                // Any code not in this table goes to Binder's own onTransact, which handles the
                // framework's reserved codes and returns false for a code it does not recognise.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Client-side ShapeRange that forwards every call to a remote binder. It keeps no state
     * besides that binder, and each call obtains its own pair of parcels.
     */
    public class ShapeRangeProxy implements ShapeRange {
        /**
         * Set once in the constructor and never reassigned; every transact goes through it.
         */
        private IBinder mRemote;

        /**
         * The binder is stored without checks. A null binder only fails, with a
         * NullPointerException, on the first call. A binder whose process has died makes transact
         * throw DeadObjectException, which is a RemoteException.
         */
        public ShapeRangeProxy(IBinder remote) {
            this.mRemote = remote;
        }

        /**
         * Returns the remote binder, not this proxy, so writing the range into another parcel
         * passes the original object along.
         */
        public IBinder asBinder() {
            return this.mRemote;
        }

        /**
         * Not among the ShapeRange methods; it reports the same DESCRIPTOR the stub enforces.
         */
        public String getInterfaceDescriptor() {
            return ShapeRangeStub.DESCRIPTOR;
        }

        /**
         * Template for every proxy call: obtain two pooled parcels, write the interface token,
         * transact with flags 0, let readException rethrow any failure recorded by the stub, then
         * decode the reply. The finally block recycles both parcels even when transact or
         * readException throws.
         */
        public ShapeAdjustments getAdjustments() throws RemoteException {
            ShapeAdjustments _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                // Flags 0 makes this a blocking two-way call, so the calling thread waits until
                // the remote onTransact has written its reply.
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getAdjustments, _data, _reply, 0);
                // Must run before the payload is read. It consumes the marker written by
                // writeNoException, or throws the exception the remote side reported.
                _reply.readException();
                _result = ShapeAdjustments.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                // The result has already been decoded out of _reply by this point, because the
                // return expression is evaluated before finally runs. Touching a parcel after
                // recycle is not allowed.
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Reads the string straight after the marker; a null sent by the stub comes back as null.
         */
        public String getAlternativeText() throws RemoteException {
            String _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getAlternativeText, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readString();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * No presence flag is written, because writeString handles null itself. The reply carries
         * only the marker, which readException consumes.
         */
        public void setAlternativeText(String alternativeText) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeString(alternativeText);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setAlternativeText, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Decodes the returned binder with ShapeCallback.Stub.asInterface, matching the type the
         * stub wrote.
         */
        public ShapeCallback getAnchor() throws RemoteException {
            ShapeCallback _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getAnchor, _data, _reply, 0);
                _reply.readException();
                _result = ShapeCallback.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * The Application2 binder is decoded with Application2.Stub.asInterface.
         */
        public Application2 getApplication() throws RemoteException {
            Application2 _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getApplication, _data, _reply, 0);
                _reply.readException();
                _result = Application2.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * The presence int decides whether any object bytes follow, and 0 yields null without
         * touching the creator. The early return inside the if gives the same result as an
         * if/else, and finally still recycles both parcels on either path.
         */
        public MsoAutoShapeType getAutoShapeType() throws RemoteException {
            MsoAutoShapeType _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getAutoShapeType, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = MsoAutoShapeType.CREATOR.createFromParcel(_reply);
                    return _result;
                }
                _result = null;
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Writes presence int 1 and then the value with writeToParcel flags 0, since this is an
         * argument rather than a return value. A null shape type is sent as a single 0, which the
         * stub turns back into null.
         */
        public void setAutoShapeType(MsoAutoShapeType shapeType) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                if (shapeType != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    shapeType.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setAutoShapeType, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Same presence-int decoding as getAutoShapeType, with MsoBackgroundStyleIndex.CREATOR.
         */
        public MsoBackgroundStyleIndex getBackgroundStyle() throws RemoteException {
            MsoBackgroundStyleIndex _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getBackgroundStyle, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = MsoBackgroundStyleIndex.CREATOR.createFromParcel(_reply);
                    return _result;
                }
                _result = null;
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * A null index is sent as a lone 0; otherwise the flag 1 precedes the index's own fields.
         */
        public void setBackgroundStyle(MsoBackgroundStyleIndex backgroundStyleIndex) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                if (backgroundStyleIndex != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    backgroundStyleIndex.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setBackgroundStyle, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Callout settings decoded from the returned binder with CalloutFormat.Stub.asInterface.
         */
        public CalloutFormat getCallout() throws RemoteException {
            CalloutFormat _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getCallout, _data, _reply, 0);
                _reply.readException();
                _result = CalloutFormat.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * The canvas items binder is decoded with CanvasItems.Stub.asInterface.
         */
        public CanvasItems getCanvasItems() throws RemoteException {
            CanvasItems _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getCanvasItems, _data, _reply, 0);
                _reply.readException();
                _result = CanvasItems.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Returns an MsoTriState copy, or null when the stub wrote a 0 flag.
         */
        public MsoTriState getChild() throws RemoteException {
            MsoTriState _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getChild, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = MsoTriState.CREATOR.createFromParcel(_reply);
                    return _result;
                }
                _result = null;
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * One readLong after the marker gives the count; the stub writes exactly one long.
         */
        public long getCount() throws RemoteException {
        	long _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getCount, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readLong();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Reads the long that the stub's getCreator case writes after the marker.
         */
        public long getCreator() throws RemoteException {
        	long _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getCreator, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readLong();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * The fill binder goes through FillFormat.FillStub.asInterface, matching the server's
         * type.
         */
        public FillFormat getFill() throws RemoteException {
            FillFormat _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getFill, _data, _reply, 0);
                _reply.readException();
                _result = FillFormat.FillStub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Glow settings decoded with GlowFormatService.GlowFormatStub.asInterface.
         */
        public GlowFormatService getGlow() throws RemoteException {
            GlowFormatService _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getGlow, _data, _reply, 0);
                _reply.readException();
                _result = GlowFormatService.GlowFormatStub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Group items decoded with IGroupShapes.GroupShapesStub.asInterface.
         */
        public IGroupShapes getGroupItems() throws RemoteException {
            IGroupShapes _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getGroupItems, _data, _reply, 0);
                _reply.readException();
                _result = IGroupShapes.GroupShapesStub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Reads one int after the marker.
         */
        public int getHeight() throws RemoteException {
            int _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getHeight, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Writes the height as one int after the token; the stub reads exactly that.
         */
        public void setHeight(int height) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(height);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setHeight, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Relative height read back as an int.
         */
        public int getHeightRelative() throws RemoteException {
            int _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getHeightRelative, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * The relative height goes out as a single int with no range check.
         */
        public void setHeightRelative(int relativeHeight) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(relativeHeight);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setHeightRelative, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Uses an if/else with a single return instead of an early return, but decodes the same
         * way as the other tri-state getters.
         */
        public MsoTriState getHorizontalFlip() throws RemoteException {
        	MsoTriState _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getHorizontalFlip, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = MsoTriState.CREATOR.createFromParcel(_reply);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Hyperlink decoded with ShapeHyperlink.Stub.asInterface.
         */
        public ShapeHyperlink getHyperlink() throws RemoteException {
            ShapeHyperlink _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getHyperlink, _data, _reply, 0);
                _reply.readException();
                _result = ShapeHyperlink.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * The identifier is read as a 64-bit long.
         */
        public long getID() throws RemoteException {
        	long _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getID, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readLong();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Reads the raw long the stub writes for layout-in-cell.
         */
        public long getLayoutInCell() throws RemoteException {
        	long _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getLayoutInCell, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readLong();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Sends one long; the stub reads it with readLong.
         */
        public void setLayoutInCell(long layoutInCell) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeLong(layoutInCell);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setLayoutInCell, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Left position read as an int.
         */
        public int getLeft() throws RemoteException {
            int _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getLeft, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Writes one int for the left position.
         */
        public void setLeft(int left) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(left);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setLeft, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Relative left read as an int.
         */
        public int getLeftRelative() throws RemoteException {
            int _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getLeftRelative, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Sends the relative left as one int.
         */
        public void setLeftRelative(int relativeLeft) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(relativeLeft);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setLeftRelative, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Line format decoded with LineFormat.Stub.asInterface.
         */
        public LineFormat getLine() throws RemoteException {
            LineFormat _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getLine, _data, _reply, 0);
                _reply.readException();
                _result = LineFormat.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Lock-anchor state read as a long, not as a tri-state.
         */
        public long getLockAnchor() throws RemoteException {
        	long _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getLockAnchor, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readLong();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Sends the lock-anchor value as a long, matching the stub's readLong.
         */
        public void setLockAnchor(long lockAnchor) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeLong(lockAnchor);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setLockAnchor, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Tri-state result; null when the flag is 0.
         */
        public MsoTriState getLockAspectRatio() throws RemoteException {
        	MsoTriState _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getLockAspectRatio, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = MsoTriState.CREATOR.createFromParcel(_reply);
                    return _result;
                }
                _result = null;
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Optional MsoTriState argument behind the presence int; null is sent as 0.
         */
        public void setLockAspectRatio(MsoTriState lockAspectRatio) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                if (lockAspectRatio != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    lockAspectRatio.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setLockAspectRatio, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Name string read after the marker; it may be null.
         */
        public String getName() throws RemoteException {
            String _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getName, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readString();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Writes the name with writeString, so null is allowed on the wire.
         */
        public void setName(String name) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeString(name);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setName, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Nodes decoded with ShapeNodes.Stub.asInterface.
         */
        public ShapeNodes getNodes() throws RemoteException {
            ShapeNodes _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getNodes, _data, _reply, 0);
                _reply.readException();
                _result = ShapeNodes.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * The parent comes back as a Variant copy rebuilt by Variant.CREATOR, or null.
         */
        public Variant getParent() throws RemoteException {
        	Variant _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getParent, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = Variant.CREATOR.createFromParcel(_reply);
                    return _result;
                }
                _result = null;
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Parent group decoded as a Shape with Shape.ShapeStub.asInterface.
         */
        public Shape getParentGroup() throws RemoteException {
            Shape _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getParentGroup, _data, _reply, 0);
                _reply.readException();
                _result = Shape.ShapeStub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * PictureFormat is read as a parcelable copy, not a binder.
         */
        public PictureFormat getPictureFormat() throws RemoteException {
            PictureFormat _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getPictureFormat, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = PictureFormat.CREATOR.createFromParcel(_reply);
                    return _result;
                }
                _result = null;
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Reflection decoded with ReflectionFormat.Stub.asInterface.
         */
        public ReflectionFormat getReflection() throws RemoteException {
            ReflectionFormat _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getReflection, _data, _reply, 0);
                _reply.readException();
                _result = ReflectionFormat.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Horizontal position rebuilt with its CREATOR when the flag is nonzero.
         */
        public WdRelativeHorizontalPosition getRelativeHorizontalPosition() throws RemoteException {
            WdRelativeHorizontalPosition _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getRelativeHorizontalPosition, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = WdRelativeHorizontalPosition.CREATOR.createFromParcel(_reply);
                    return _result;
                }
                _result = null;
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Writes flag 1 and the position, or a single 0 for null.
         */
        public void setRelativeHorizontalPosition(WdRelativeHorizontalPosition relativeHorizontalPosition) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                if (relativeHorizontalPosition != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    relativeHorizontalPosition.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setRelativeHorizontalPosition, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Horizontal size read behind the presence int.
         */
        public WdRelativeHorizontalSize getRelativeHorizontalSize() throws RemoteException {
            WdRelativeHorizontalSize _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getRelativeHorizontalSize, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = WdRelativeHorizontalSize.CREATOR.createFromParcel(_reply);
                    return _result;
                }
                _result = null;
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Optional horizontal-size argument encoded with the presence int.
         */
        public void setRelativeHorizontalSize(WdRelativeHorizontalSize relativeHorizontalSize) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                if (relativeHorizontalSize != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    relativeHorizontalSize.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setRelativeHorizontalSize, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Vertical position read behind the presence int; null for a 0 flag.
         */
        public WdRelativeVerticalPosition getRelativeVerticalPosition() throws RemoteException {
            WdRelativeVerticalPosition _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getRelativeVerticalPosition, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = WdRelativeVerticalPosition.CREATOR.createFromParcel(_reply);
                    return _result;
                }
                _result = null;
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Writes flag and fields for the vertical position, or 0 for null.
         */
        public void setRelativeVerticalPosition(WdRelativeVerticalPosition relativeVerticalPosition) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                if (relativeVerticalPosition != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    relativeVerticalPosition.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setRelativeVerticalPosition, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Vertical size read behind the presence int.
         */
        public WdRelativeVerticalSize getRelativeVerticalSize() throws RemoteException {
            WdRelativeVerticalSize _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getRelativeVerticalSize, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = WdRelativeVerticalSize.CREATOR.createFromParcel(_reply);
                    return _result;
                }
                _result = null;
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Optional vertical-size argument, flag first, then fields.
         */
        public void setRelativeVerticalSize(WdRelativeVerticalSize relativeVerticalSize) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                if (relativeVerticalSize != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    relativeVerticalSize.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setRelativeVerticalSize, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Rotation read as an int.
         */
        public int getRotation() throws RemoteException {
            int _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getRotation, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Writes the rotation as one int; no normalisation happens on this side.
         */
        public void setRotation(int rotation) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(rotation);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setRotation, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Shadow decoded with ShadowFormat.Stub.asInterface.
         */
        public ShadowFormat getShadow() throws RemoteException {
            ShadowFormat _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getShadow, _data, _reply, 0);
                _reply.readException();
                _result = ShadowFormat.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Shape style index read behind the presence int.
         */
        public MsoShapeStyleIndex getShapeStyle() throws RemoteException {
            MsoShapeStyleIndex _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getShapeStyle, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = MsoShapeStyleIndex.CREATOR.createFromParcel(_reply);
                    return _result;
                }
                _result = null;
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Optional style index; flag 1 plus fields, or 0 for null.
         */
        public void setShapeStyle(MsoShapeStyleIndex shapeStyleIndex) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                if (shapeStyleIndex != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    shapeStyleIndex.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setShapeStyle, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Soft-edge binder decoded with SoftEdgeFormat.Stub.asInterface.
         */
        public SoftEdgeFormat getSoftEdge() throws RemoteException {
            SoftEdgeFormat _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getSoftEdge, _data, _reply, 0);
                _reply.readException();
                _result = SoftEdgeFormat.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Text effect binder decoded with TextEffectFormat.Stub.asInterface.
         */
        public TextEffectFormat getTextEffect() throws RemoteException {
            TextEffectFormat _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getTextEffect, _data, _reply, 0);
                _reply.readException();
                _result = TextEffectFormat.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Text frame binder decoded with TextFrame.Stub.asInterface.
         */
        public TextFrame getTextFrame() throws RemoteException {
            TextFrame _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getTextFrame, _data, _reply, 0);
                _reply.readException();
                _result = TextFrame.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Uses code 59 and TextFrame2.Stub, distinct from getTextFrame.
         */
        public TextFrame2 getTextFrame2() throws RemoteException {
            TextFrame2 _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getTextFrame2, _data, _reply, 0);
                _reply.readException();
                _result = TextFrame2.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Three-D binder decoded with ThreeDFormat.Stub.asInterface.
         */
        public ThreeDFormat getThreeD() throws RemoteException {
            ThreeDFormat _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getThreeD, _data, _reply, 0);
                _reply.readException();
                _result = ThreeDFormat.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Title read as a string that may be null.
         */
        public String getTitle() throws RemoteException {
            String _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getTitle, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readString();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Writes the title with writeString, so null passes through.
         */
        public void setTitle(String title) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeString(title);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setTitle, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Top position read as an int.
         */
        public int getTop() throws RemoteException {
            int _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getTop, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Writes the top position as one int.
         */
        public void setTop(int top) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(top);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setTop, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Relative top read as an int.
         */
        public int getTopRelative() throws RemoteException {
            int _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getTopRelative, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Sends the relative top as one int.
         */
        public void setTopRelative(int relativeTop) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(relativeTop);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setTopRelative, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Shape type read behind the presence int.
         */
        public MsoShapeType getType() throws RemoteException {
            MsoShapeType _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getType, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = MsoShapeType.CREATOR.createFromParcel(_reply);
                    return _result;
                }
                _result = null;
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Same single-return if/else form as getHorizontalFlip.
         */
        public MsoTriState getVerticalFlip() throws RemoteException {
        	MsoTriState _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getVerticalFlip, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = MsoTriState.CREATOR.createFromParcel(_reply);
                } else {
                    _result = null;
                }
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Vertices come back as a Variant copy, or null.
         */
        public Variant getVertices() throws RemoteException {
        	Variant _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getVertices, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = Variant.CREATOR.createFromParcel(_reply);
                    return _result;
                }
                _result = null;
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Visibility tri-state; null when the stub wrote 0.
         */
        public MsoTriState getVisible() throws RemoteException {
        	MsoTriState _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getVisible, _data, _reply, 0);
                _reply.readException();
                if (_reply.readInt() != 0) {
                    _result = MsoTriState.CREATOR.createFromParcel(_reply);
                    return _result;
                }
                _result = null;
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Optional visibility argument; null goes out as a lone 0.
         */
        public void setVisible(MsoTriState visible) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                if (visible != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    visible.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setVisible, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Width read as an int.
         */
        public int getWidth() throws RemoteException {
            int _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getWidth, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Writes the width as one int.
         */
        public void setWidth(int width) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(width);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setWidth, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Relative width read as an int.
         */
        public int getWidthRelative() throws RemoteException {
            int _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getWidthRelative, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readInt();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Sends the relative width as one int.
         */
        public void setWidthRelative(int relativeWidth) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(relativeWidth);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setWidthRelative, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Wrap settings decoded with WrapFormat.Stub.asInterface.
         */
        public WrapFormat getWrapFormat() throws RemoteException {
            WrapFormat _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getWrapFormat, _data, _reply, 0);
                _reply.readException();
                _result = WrapFormat.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Z-order position read as a long.
         */
        public long getZOrderPosition() throws RemoteException {
        	long _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_getZOrderPosition, _data, _reply, 0);
                _reply.readException();
                _result = _reply.readLong();
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Writes the presence-flagged command before relativeTo. The stub reads them in that
         * order, so swapping the two writes would corrupt both values.
         */
        public void align(MsoAlignCmd alignCmd, long relativeTo) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                if (alignCmd != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    alignCmd.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                _data.writeLong(relativeTo);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_align, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Sends only the token; the reply carries just the marker.
         */
        public void apply() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_apply, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * One int under code 80.
         */
        public void canvasCropBottom(int outstandingHeight) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(outstandingHeight);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_canvasCropBottom, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * One int under code 81.
         */
        public void canvasCropLeft(int outstandingWidth) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(outstandingWidth);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_canvasCropLeft, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * One int under code 82.
         */
        public void canvasCropRight(int outstandingWidth) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(outstandingWidth);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_canvasCropRight, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * One int under code 83.
         */
        public void canvasCropTop(int outstandingHeight) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(outstandingHeight);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_canvasCropTop, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Inline shape decoded with InlineShape.Stub.asInterface.
         */
        public InlineShape convertToInlineShape() throws RemoteException {
            InlineShape _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_convertToInlineShape, _data, _reply, 0);
                _reply.readException();
                _result = InlineShape.Stub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Token only. readException still runs, so a failure inside the remote delete surfaces
         * here as an exception.
         */
        public void delete() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_delete, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Same order as align: command flag and fields, then the long relativeTo.
         */
        public void distribute(MsoDistributeCmd distributeCmd, long relativeTo) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                if (distributeCmd != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    distributeCmd.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                _data.writeLong(relativeTo);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_distribute, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Duplicate decoded as a Shape with Shape.ShapeStub.asInterface.
         */
        public Shape duplicate() throws RemoteException {
            Shape _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_duplicate, _data, _reply, 0);
                _reply.readException();
                _result = Shape.ShapeStub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Optional MsoFlipCmd behind the presence int.
         */
        public void flip(MsoFlipCmd flipCmd) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                if (flipCmd != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    flipCmd.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_flip, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Group result decoded as a Shape.
         */
        public Shape group() throws RemoteException {
            Shape _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_group, _data, _reply, 0);
                _reply.readException();
                _result = Shape.ShapeStub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Writes one int increment under code 90.
         */
        public void incrementLeft(int increment) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(increment);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_incrementLeft, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Writes one int increment under code 91.
         */
        public void incrementRotation(int increment) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(increment);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_incrementRotation, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Writes one int increment under code 92.
         */
        public void incrementTop(int increment) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(increment);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_incrementTop, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * The index is written behind a presence flag and the returned binder decoded as a Shape.
         * For example, a non-null index produces [token, 1, Variant fields].
         */
        public Shape item(Variant index) throws RemoteException {
            Shape _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                if (index != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    index.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_item, _data, _reply, 0);
                _reply.readException();
                _result = Shape.ShapeStub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Token only, code 94.
         */
        public void pickUp() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_pickUp, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Writes factor first, then the flag and fields of relativeToOriginalSize, then those of
         * scale. With both optional arguments null the data is [token, factor, 0, 0].
         */
        public void scaleHeight(int factor, MsoTriState relativeToOriginalSize, MsoScaleFrom scale) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(factor);
                if (relativeToOriginalSize != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    relativeToOriginalSize.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                if (scale != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    scale.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_scaleHeight, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Same layout as scaleHeight under code 96; the stub reads it with an identical sequence.
         */
        public void scaleWidth(int factor, MsoTriState relativeToOriginalSize, MsoScaleFrom scale) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                _data.writeInt(factor);
                if (relativeToOriginalSize != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    relativeToOriginalSize.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                if (scale != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    scale.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_scaleWidth, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Optional Variant written behind the presence int.
         */
        public void select(Variant replace) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                if (replace != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    replace.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_select, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Token only, code 98.
         */
        public void setShapesDefaultProperties() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_setShapesDefaultProperties, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Decodes the returned binder with ShapeRangeStub.asInterface, so an in-process result is
         * used directly and a remote one gets a new proxy.
         */
        public ShapeRange ungroup() throws RemoteException {
            ShapeRange _result;
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_ungroup, _data, _reply, 0);
                _reply.readException();
                _result = ShapeRangeStub.asInterface(_reply.readStrongBinder());
                return _result;
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Optional MsoZOrderCmd behind the presence int, code 100.
         */
        public void ZOrder(MsoZOrderCmd zOrderCmd) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(ShapeRangeStub.DESCRIPTOR);
                if (zOrderCmd != null) {
                    _data.writeInt(ShapeRangeStub.TRANSACTION_getAdjustments);
                    zOrderCmd.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                this.mRemote.transact(ShapeRangeStub.TRANSACTION_ZOrder, _data, _reply, 0);
                _reply.readException();
            } finally {
                _reply.recycle();
                _data.recycle();
            }
        }
    }

    /**
     * Sent as code 100. A null command reaches the implementation as null.
     */
    void ZOrder(MsoZOrderCmd msoZOrderCmd) throws RemoteException;

    /**
     * Sent as code 78 with the command first and the long second.
     */
    void align(MsoAlignCmd msoAlignCmd, long j) throws RemoteException;

    /**
     * Code 79; no arguments and no result.
     */
    void apply() throws RemoteException;

    /**
     * Code 80 with one int argument.
     */
    void canvasCropBottom(int i) throws RemoteException;

    /**
     * Code 81 with one int argument.
     */
    void canvasCropLeft(int i) throws RemoteException;

    /**
     * Code 82 with one int argument.
     */
    void canvasCropRight(int i) throws RemoteException;

    /**
     * Code 83 with one int argument.
     */
    void canvasCropTop(int i) throws RemoteException;

    /**
     * Code 84; the result crosses as a binder, so a remote caller holds a reference.
     */
    InlineShape convertToInlineShape() throws RemoteException;

    /**
     * Code 85; no arguments and no result.
     */
    void delete() throws RemoteException;

    /**
     * Code 86, with the same argument order as align.
     */
    void distribute(MsoDistributeCmd msoDistributeCmd, long j) throws RemoteException;

    /**
     * Code 87; returns a Shape reference.
     */
    Shape duplicate() throws RemoteException;

    /**
     * Code 88; the command may be null.
     */
    void flip(MsoFlipCmd msoFlipCmd) throws RemoteException;

    /**
     * Code 1; returned as a binder.
     */
    ShapeAdjustments getAdjustments() throws RemoteException;

    /**
     * Code 2; may return null.
     */
    String getAlternativeText() throws RemoteException;

    /**
     * Code 4; returned as a ShapeCallback binder.
     */
    ShapeCallback getAnchor() throws RemoteException;

    /**
     * Code 5; returned as a binder.
     */
    Application2 getApplication() throws RemoteException;

    /**
     * Code 6; returned as a parcelable copy, possibly null.
     */
    MsoAutoShapeType getAutoShapeType() throws RemoteException;

    /**
     * Code 8; parcelable copy, possibly null.
     */
    MsoBackgroundStyleIndex getBackgroundStyle() throws RemoteException;

    /**
     * Code 10; binder result.
     */
    CalloutFormat getCallout() throws RemoteException;

    /**
     * Code 11; binder result.
     */
    CanvasItems getCanvasItems() throws RemoteException;

    /**
     * Code 12; returns a tri-state copy.
     */
    MsoTriState getChild() throws RemoteException;

    /**
     * Code 13; a 64-bit count.
     */
    long getCount() throws RemoteException;

    /**
     * Code 14; a long value.
     */
    long getCreator() throws RemoteException;

    /**
     * Code 15; binder result.
     */
    FillFormat getFill() throws RemoteException;

    /**
     * Code 16; binder result.
     */
    GlowFormatService getGlow() throws RemoteException;

    /**
     * Code 17; binder result.
     */
    IGroupShapes getGroupItems() throws RemoteException;

    /**
     * Code 18; an int.
     */
    int getHeight() throws RemoteException;

    /**
     * Code 20; an int.
     */
    int getHeightRelative() throws RemoteException;

    /**
     * Code 22; a tri-state copy.
     */
    MsoTriState getHorizontalFlip() throws RemoteException;

    /**
     * Code 23; binder result.
     */
    ShapeHyperlink getHyperlink() throws RemoteException;

    /**
     * Code 24; a long.
     */
    long getID() throws RemoteException;

    /**
     * Code 25; a long.
     */
    long getLayoutInCell() throws RemoteException;

    /**
     * Code 27; an int.
     */
    int getLeft() throws RemoteException;

    /**
     * Code 29; an int.
     */
    int getLeftRelative() throws RemoteException;

    /**
     * Code 31; binder result.
     */
    LineFormat getLine() throws RemoteException;

    /**
     * Code 32; a long.
     */
    long getLockAnchor() throws RemoteException;

    /**
     * Code 34; a tri-state copy.
     */
    MsoTriState getLockAspectRatio() throws RemoteException;

    /**
     * Code 36; may be null.
     */
    String getName() throws RemoteException;

    /**
     * Code 38; binder result.
     */
    ShapeNodes getNodes() throws RemoteException;

    /**
     * Code 39; a Variant copy.
     */
    Variant getParent() throws RemoteException;

    /**
     * Code 40; a Shape reference.
     */
    Shape getParentGroup() throws RemoteException;

    /**
     * Code 41; a parcelable copy.
     */
    PictureFormat getPictureFormat() throws RemoteException;

    /**
     * Code 42; binder result.
     */
    ReflectionFormat getReflection() throws RemoteException;

    /**
     * Code 43; a parcelable copy.
     */
    WdRelativeHorizontalPosition getRelativeHorizontalPosition() throws RemoteException;

    /**
     * Code 45; a parcelable copy.
     */
    WdRelativeHorizontalSize getRelativeHorizontalSize() throws RemoteException;

    /**
     * Code 47; a parcelable copy.
     */
    WdRelativeVerticalPosition getRelativeVerticalPosition() throws RemoteException;

    /**
     * Code 49; a parcelable copy.
     */
    WdRelativeVerticalSize getRelativeVerticalSize() throws RemoteException;

    /**
     * Code 51; an int.
     */
    int getRotation() throws RemoteException;

    /**
     * Code 53; binder result.
     */
    ShadowFormat getShadow() throws RemoteException;

    /**
     * Code 54; a parcelable copy.
     */
    MsoShapeStyleIndex getShapeStyle() throws RemoteException;

    /**
     * Code 56; binder result.
     */
    SoftEdgeFormat getSoftEdge() throws RemoteException;

    /**
     * Code 57; binder result.
     */
    TextEffectFormat getTextEffect() throws RemoteException;

    /**
     * Code 58; binder result.
     */
    TextFrame getTextFrame() throws RemoteException;

    /**
     * Code 59; binder result.
     */
    TextFrame2 getTextFrame2() throws RemoteException;

    /**
     * Code 60; binder result.
     */
    ThreeDFormat getThreeD() throws RemoteException;

    /**
     * Code 61; may be null.
     */
    String getTitle() throws RemoteException;

    /**
     * Code 63; an int.
     */
    int getTop() throws RemoteException;

    /**
     * Code 65; an int.
     */
    int getTopRelative() throws RemoteException;

    /**
     * Code 67; a parcelable copy.
     */
    MsoShapeType getType() throws RemoteException;

    /**
     * Code 68; a tri-state copy.
     */
    MsoTriState getVerticalFlip() throws RemoteException;

    /**
     * Code 69; a Variant copy.
     */
    Variant getVertices() throws RemoteException;

    /**
     * Code 70; a tri-state copy.
     */
    MsoTriState getVisible() throws RemoteException;

    /**
     * Code 72; an int.
     */
    int getWidth() throws RemoteException;

    /**
     * Code 74; an int.
     */
    int getWidthRelative() throws RemoteException;

    /**
     * Code 76; binder result.
     */
    WrapFormat getWrapFormat() throws RemoteException;

    /**
     * Code 77; a long.
     */
    long getZOrderPosition() throws RemoteException;

    /**
     * Code 89; a Shape reference.
     */
    Shape group() throws RemoteException;

    /**
     * Code 90; one int.
     */
    void incrementLeft(int i) throws RemoteException;

    /**
     * Code 91; one int.
     */
    void incrementRotation(int i) throws RemoteException;

    /**
     * Code 92; one int.
     */
    void incrementTop(int i) throws RemoteException;

    /**
     * Code 93; the Variant may be null.
     */
    Shape item(Variant variant) throws RemoteException;

    /**
     * Code 94; no arguments.
     */
    void pickUp() throws RemoteException;

    /**
     * Code 95; the int goes first, then the two optional parcelables.
     */
    void scaleHeight(int i, MsoTriState msoTriState, MsoScaleFrom msoScaleFrom) throws RemoteException;

    /**
     * Code 96; same argument order as scaleHeight.
     */
    void scaleWidth(int i, MsoTriState msoTriState, MsoScaleFrom msoScaleFrom) throws RemoteException;

    /**
     * Code 97; the Variant may be null.
     */
    void select(Variant variant) throws RemoteException;

    /**
     * Code 3; null is carried through.
     */
    void setAlternativeText(String str) throws RemoteException;

    /**
     * Code 7; may receive null.
     */
    void setAutoShapeType(MsoAutoShapeType msoAutoShapeType) throws RemoteException;

    /**
     * Code 9; may receive null.
     */
    void setBackgroundStyle(MsoBackgroundStyleIndex msoBackgroundStyleIndex) throws RemoteException;

    /**
     * Code 19; one int.
     */
    void setHeight(int i) throws RemoteException;

    /**
     * Code 21; one int.
     */
    void setHeightRelative(int i) throws RemoteException;

    /**
     * Code 26; one long.
     */
    void setLayoutInCell(long j) throws RemoteException;

    /**
     * Code 28; one int.
     */
    void setLeft(int i) throws RemoteException;

    /**
     * Code 30; one int.
     */
    void setLeftRelative(int i) throws RemoteException;

    /**
     * Code 33; one long.
     */
    void setLockAnchor(long j) throws RemoteException;

    /**
     * Code 35; may receive null.
     */
    void setLockAspectRatio(MsoTriState msoTriState) throws RemoteException;

    /**
     * Code 37; may receive null.
     */
    void setName(String str) throws RemoteException;

    /**
     * Code 44; may receive null.
     */
    void setRelativeHorizontalPosition(WdRelativeHorizontalPosition wdRelativeHorizontalPosition) throws RemoteException;

    /**
     * Code 46; may receive null.
     */
    void setRelativeHorizontalSize(WdRelativeHorizontalSize wdRelativeHorizontalSize) throws RemoteException;

    /**
     * Code 48; may receive null.
     */
    void setRelativeVerticalPosition(WdRelativeVerticalPosition wdRelativeVerticalPosition) throws RemoteException;

    /**
     * Code 50; may receive null.
     */
    void setRelativeVerticalSize(WdRelativeVerticalSize wdRelativeVerticalSize) throws RemoteException;

    /**
     * Code 52; one int.
     */
    void setRotation(int i) throws RemoteException;

    /**
     * Code 55; may receive null.
     */
    void setShapeStyle(MsoShapeStyleIndex msoShapeStyleIndex) throws RemoteException;

    /**
     * Code 98; no arguments.
     */
    void setShapesDefaultProperties() throws RemoteException;

    /**
     * Code 62; may receive null.
     */
    void setTitle(String str) throws RemoteException;

    /**
     * Code 64; one int.
     */
    void setTop(int i) throws RemoteException;

    /**
     * Code 66; one int.
     */
    void setTopRelative(int i) throws RemoteException;

    /**
     * Code 71; may receive null.
     */
    void setVisible(MsoTriState msoTriState) throws RemoteException;

    /**
     * Code 73; one int.
     */
    void setWidth(int i) throws RemoteException;

    /**
     * Code 75; one int.
     */
    void setWidthRelative(int i) throws RemoteException;

    /**
     * Code 99; returns a ShapeRange reference that may be local or proxied.
     */
    ShapeRange ungroup() throws RemoteException;
}
