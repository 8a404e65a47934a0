/*
 * Defines a Binder remote interface for working on an inline shape from another process, with a
 * server-side Stub and a client-side Proxy2 that share one wire format. A caller gets an
 * InlineShape through Stub.asInterface, which returns the local object when the binder lives in
 * the same process and otherwise wraps it in Proxy2. Each Proxy2 method writes the interface token
 * and any argument into a Parcel, sends it under a fixed transaction code, then reads the reply.
 * Stub.onTransact matches that code, checks the token, calls the abstract method on the concrete
 * subclass and writes the result back, so codes and value order must change on both sides
 * together.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.wps.moffice.service.Variant;
import cn.wps.moffice.service.doc.MsoTriState;
import cn.wps.moffice.service.doc.PictureFormat;
import cn.wps.moffice.service.doc.WdInlineShapeType;

/**
 * Every method declares RemoteException because through Proxy2 it becomes a binder transaction
 * that can fail; a same-process implementation returned by asInterface is called directly without
 * marshalling.
 */
public interface InlineShape
        extends IInterface
{
  /**
   * Travels as transaction 42; the result crosses as a binder and the proxy rewraps it with
   * Shape.ShapeStub.asInterface, so a null from the implementation reaches the caller as null.
   */
  public abstract Shape convertToShape()
          throws RemoteException;

  /**
   * Transaction 43 carries no argument and no result; the caller only learns of failure through an
   * exception rethrown by readException.
   */
  public abstract void delete()
          throws RemoteException;

  /**
   * Sent with writeString and read with readString, so a null text survives the round trip as null
   * rather than an empty string.
   */
  public abstract String getAlternativeText()
          throws RemoteException;

  public abstract Application2 getApplication()
          throws RemoteException;

  public abstract Borders getBorders()
          throws RemoteException;

  public abstract ChartFormat getChart()
          throws RemoteException;

  /**
   * Marshalled as a 64-bit value with writeLong and readLong on the two sides.
   */
  public abstract long getCreator()
          throws RemoteException;

  public abstract Field2 getField()
          throws RemoteException;

  public abstract FillFormat getFill()
          throws RemoteException;

  public abstract GlowFormatService getGlow()
          throws RemoteException;

  public abstract IGroupShapes getGroupItems()
          throws RemoteException;

  /**
   * Height travels as a 32-bit int while getWidth and setWidth use long; each side must read with
   * the same width it writes, or every later read in the parcel shifts.
   */
  public abstract int getHeight()
          throws RemoteException;

  public abstract HorizontalLineFormat getHorizontalLineFormat()
          throws RemoteException;

  public abstract ShapeHyperlink getHyperlink()
          throws RemoteException;

  public abstract LineFormat getLine()
          throws RemoteException;

  /**
   * Declared to return LineFormat like getLine, but it has its own transaction code 20 instead of
   * 19, so the two calls reach different implementation methods.
   */
  public abstract LineFormat getLinkFormat()
          throws RemoteException;

  public abstract OleObject getOLE()
          throws RemoteException;

  public abstract OleFormat getOLEFormat()
          throws RemoteException;

  /**
   * Variant is passed by value as a Parcelable behind an int presence flag, not as a binder, so
   * the caller gets a copy built by Variant.CREATOR.
   */
  public abstract Variant getParent()
          throws RemoteException;

  public abstract PictureFormat getPictureFormat()
          throws RemoteException;

  /**
   * The result is a ShapeCallback binder, rewrapped on the client with
   * ShapeCallback.Stub.asInterface.
   */
  public abstract ShapeCallback getRange()
          throws RemoteException;

  public abstract ReflectionFormat getReflection()
          throws RemoteException;

  /**
   * Scale getters and setters all use int on the wire, with codes 28 to 31.
   */
  public abstract int getScaleHeight()
          throws RemoteException;

  public abstract int getScaleWidth()
          throws RemoteException;

  public abstract ShapeScript getScript()
          throws RemoteException;

  public abstract ShadowFormat getShadowFormat()
          throws RemoteException;

  public abstract SmartArt getSmartArt()
          throws RemoteException;

  public abstract SoftEdgeFormat getSoftEdge()
          throws RemoteException;

  public abstract TextEffectFormat getTextEffectFormat()
          throws RemoteException;

  public abstract String getTitle()
          throws RemoteException;

  /**
   * Returned as a Parcelable behind a presence flag, so null is a legal answer that the proxy
   * reproduces.
   */
  public abstract WdInlineShapeType getType()
          throws RemoteException;

  public abstract long getWidth()
          throws RemoteException;

  /**
   * Booleans have no direct encoding here: the stub writes 1 or 0 and the proxy treats any nonzero
   * int as true.
   */
  public abstract boolean isHasChart()
          throws RemoteException;

  public abstract boolean isHasSmartArt()
          throws RemoteException;

  /**
   * The tri-state travels as a Parcelable with a leading flag; a flag of 0 means the
   * implementation returned null.
   */
  public abstract MsoTriState isLockAspectRatio()
          throws RemoteException;

  public abstract boolean isPictureBullet()
          throws RemoteException;

  public abstract void reset()
          throws RemoteException;

  public abstract void select()
          throws RemoteException;

  public abstract void setAlternativeText(String text)
          throws RemoteException;

  /**
   * The argument is sent as a binder; the stub rewraps it with Borders.Stub.asInterface, so a
   * same-process Borders object reaches the implementation as itself and a null stays null.
   */
  public abstract void setBorders(Borders borders)
          throws RemoteException;

  public abstract void setHeight(int height)
          throws RemoteException;

  /**
   * A null state is allowed and is sent as a single 0 flag with no body.
   */
  public abstract void setLockAspectRatio(MsoTriState state)
          throws RemoteException;

  public abstract void setScaleHeight(int scale)
          throws RemoteException;

  public abstract void setScaleWidth(int scale)
          throws RemoteException;

  public abstract void setTitle(String title)
          throws RemoteException;

  public abstract void setWidth(long width)
          throws RemoteException;

  /**
   * Implementations subclass this and supply the abstract methods; being a Binder, an instance can
   * be handed to other processes, which then reach it through onTransact.
   */
  public static abstract class Stub
          extends Binder
          implements InlineShape
  {
    /**
     * Holds the same text as the string literals used for attachInterface, queryLocalInterface,
     * writeInterfaceToken and enforceInterface; those calls match only when the strings are
     * identical.
     */
    private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.InlineShape";
    /**
     * These constants hold the same numbers as the literal codes used in onTransact and in each
     * Proxy2 call, and codes 1 to 46 each map to exactly one method; the switch and the proxies
     * use the literals, so editing a constant alone does not change what goes over the wire.
     */
    static final int TRANSACTION_convertToShape = 42;
    static final int TRANSACTION_delete = 43;
    static final int TRANSACTION_getAlternativeText = 1;
    static final int TRANSACTION_getApplication = 3;
    static final int TRANSACTION_getBorders = 4;
    static final int TRANSACTION_getChart = 6;
    static final int TRANSACTION_getCreator = 7;
    static final int TRANSACTION_getField = 8;
    static final int TRANSACTION_getFill = 9;
    static final int TRANSACTION_getGlow = 10;
    static final int TRANSACTION_getGroupItems = 11;
    static final int TRANSACTION_getHeight = 14;
    static final int TRANSACTION_getHorizontalLineFormat = 16;
    static final int TRANSACTION_getHyperlink = 17;
    static final int TRANSACTION_getLine = 19;
    static final int TRANSACTION_getLinkFormat = 20;
    static final int TRANSACTION_getOLE = 46;
    static final int TRANSACTION_getOLEFormat = 23;
    static final int TRANSACTION_getParent = 24;
    static final int TRANSACTION_getPictureFormat = 25;
    static final int TRANSACTION_getRange = 26;
    static final int TRANSACTION_getReflection = 27;
    static final int TRANSACTION_getScaleHeight = 28;
    static final int TRANSACTION_getScaleWidth = 30;
    static final int TRANSACTION_getScript = 32;
    static final int TRANSACTION_getShadowFormat = 33;
    static final int TRANSACTION_getSmartArt = 34;
    static final int TRANSACTION_getSoftEdge = 35;
    static final int TRANSACTION_getTextEffectFormat = 36;
    static final int TRANSACTION_getTitle = 37;
    static final int TRANSACTION_getType = 39;
    static final int TRANSACTION_getWidth = 40;
    static final int TRANSACTION_isHasChart = 12;
    static final int TRANSACTION_isHasSmartArt = 13;
    static final int TRANSACTION_isLockAspectRatio = 21;
    static final int TRANSACTION_isPictureBullet = 18;
    static final int TRANSACTION_reset = 44;
    static final int TRANSACTION_select = 45;
    static final int TRANSACTION_setAlternativeText = 2;
    static final int TRANSACTION_setBorders = 5;
    static final int TRANSACTION_setHeight = 15;
    static final int TRANSACTION_setLockAspectRatio = 22;
    static final int TRANSACTION_setScaleHeight = 29;
    static final int TRANSACTION_setScaleWidth = 31;
    static final int TRANSACTION_setTitle = 38;
    static final int TRANSACTION_setWidth = 41;

    /**
     * Registering this object under the descriptor lets queryLocalInterface find it, which is what
     * allows asInterface to skip Proxy2 within the same process.
     */
    public Stub()
    {
      attachInterface(this, "cn.wps.moffice.service.doc.InlineShape");
    }

    /**
     * Returns null for a null binder, the local object itself when one was attached under this
     * descriptor, and otherwise a new Proxy2; for example, a binder received from another process
     * gives null from queryLocalInterface and ends in the Proxy2 branch.
     */
    public static InlineShape asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      // The instanceof check guards against a local interface registered under this descriptor
      // that does not implement InlineShape, which would otherwise fail the cast.
      IInterface iin = binder.queryLocalInterface("cn.wps.moffice.service.doc.InlineShape");
      if ((iin != null) && ((iin instanceof InlineShape)))
        return (InlineShape)iin;
      // A fresh proxy is built on every call; proxies hold only the binder, so two proxies for the
      // same binder reach the same remote object.
      return new Proxy2(binder);
    }

    /**
     * The Stub is itself the Binder, so it returns itself for writeStrongBinder and for
     * comparisons by binder identity.
     */
    @Override
    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Each handled case returns true to tell the binder framework that a reply was written; the
     * code picks the method and data holds the token followed by any argument in the order the
     * proxy wrote them.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
    {
      switch (code) {
        // Codes outside this interface's set go to Binder.onTransact, which deals with
        // framework-level codes and reports anything else as unhandled.
        default:
          return super.onTransact(code, data, reply, flags);
        // This framework query code is answered with the descriptor alone, with no token check and
        // no exception header, so a caller can learn which interface the binder serves.
        case 1598968902:
          reply.writeString("cn.wps.moffice.service.doc.InlineShape");
          return true;
        case 1:
          // enforceInterface reads the token the proxy wrote first and throws SecurityException on
          // a mismatch, so it has to run before any argument is read.
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          String alternativeText = getAlternativeText();
          // The no-exception header must go before the result because Proxy2 calls readException
          // before reading any value.
          reply.writeNoException();
          reply.writeString(alternativeText);
          return true;
        case 2:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          setAlternativeText(data.readString());
          reply.writeNoException();
          return true;
        case 3:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface application = getApplication();
          reply.writeNoException();
          // Interface results cross as binders; a null result is written as a null binder, which
          // the proxy turns back into null through asInterface.
          reply.writeStrongBinder(application != null ? application.asBinder() : null);
          return true;
        case 4:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface borders = getBorders();
          reply.writeNoException();
          reply.writeStrongBinder(borders != null ? borders.asBinder() : null);
          return true;
        case 5:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          // The incoming binder is rewrapped as a Borders before the call, so the implementation
          // never handles a raw IBinder.
          setBorders(Borders.Stub.asInterface(data.readStrongBinder()));
          reply.writeNoException();
          return true;
        case 6:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface chart = getChart();
          reply.writeNoException();
          reply.writeStrongBinder(chart != null ? chart.asBinder() : null);
          return true;
        case 7:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          long creator = getCreator();
          reply.writeNoException();
          reply.writeLong(creator);
          return true;
        case 8:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface field = getField();
          reply.writeNoException();
          reply.writeStrongBinder(field != null ? field.asBinder() : null);
          return true;
        case 9:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface fill = getFill();
          reply.writeNoException();
          reply.writeStrongBinder(fill != null ? fill.asBinder() : null);
          return true;
        case 10:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface glow = getGlow();
          reply.writeNoException();
          reply.writeStrongBinder(glow != null ? glow.asBinder() : null);
          return true;
        case 11:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface groupItems = getGroupItems();
          reply.writeNoException();
          reply.writeStrongBinder(groupItems != null ? groupItems.asBinder() : null);
          return true;
        case 12:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          boolean hasChart = isHasChart();
          reply.writeNoException();
          // Encodes the boolean as 1 or 0; the proxy reads it with readInt and compares to zero.
          reply.writeInt(hasChart ? 1 : 0);
          return true;
        case 13:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          boolean hasSmartArt = isHasSmartArt();
          reply.writeNoException();
          reply.writeInt(hasSmartArt ? 1 : 0);
          return true;
        case 14:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          int height = getHeight();
          reply.writeNoException();
          reply.writeInt(height);
          return true;
        case 15:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          setHeight(data.readInt());
          reply.writeNoException();
          return true;
        case 16:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface horizontalLineFormat = getHorizontalLineFormat();
          reply.writeNoException();
          reply.writeStrongBinder(horizontalLineFormat != null ? horizontalLineFormat.asBinder() : null);
          return true;
        case 17:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface hyperlink = getHyperlink();
          reply.writeNoException();
          reply.writeStrongBinder(hyperlink != null ? hyperlink.asBinder() : null);
          return true;
        case 18:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          boolean pictureBullet = isPictureBullet();
          reply.writeNoException();
          reply.writeInt(pictureBullet ? 1 : 0);
          return true;
        case 19:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface line = getLine();
          reply.writeNoException();
          reply.writeStrongBinder(line != null ? line.asBinder() : null);
          return true;
        case 20:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface linkFormat = getLinkFormat();
          reply.writeNoException();
          reply.writeStrongBinder(linkFormat != null ? linkFormat.asBinder() : null);
          return true;
        case 21:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          MsoTriState lockAspectRatio = isLockAspectRatio();
          reply.writeNoException();
          // Parcelable results use a leading int: 1 followed by the object's own fields, or a lone
          // 0 for null, which the proxy checks before calling CREATOR.
          if (lockAspectRatio != null)
          {
            reply.writeInt(1);
            // The flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking this as a return
            // value; the proxy's CREATOR reads the same fields regardless of this flag.
            lockAspectRatio.writeToParcel(reply, 1);
            return true;
          }
          reply.writeInt(0);
          return true;
        case 22:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          // Reads the presence flag first and builds the tri-state only when it is nonzero,
          // mirroring the order Proxy2.setLockAspectRatio writes.
          setLockAspectRatio(data.readInt() != 0 ? MsoTriState.CREATOR.createFromParcel(data) : null);
          reply.writeNoException();
          return true;
        case 23:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface oleFormat = getOLEFormat();
          reply.writeNoException();
          reply.writeStrongBinder(oleFormat != null ? oleFormat.asBinder() : null);
          return true;
        case 24:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          // Same flag-then-body layout as case 21, used here for the Variant parent.
          Variant parent = getParent();
          reply.writeNoException();
          if (parent != null)
          {
            reply.writeInt(1);
            parent.writeToParcel(reply, 1);
            return true;
          }
          reply.writeInt(0);
          return true;
        case 25:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          // The picture format is sent by value, so changes the caller makes to the returned copy
          // do not travel back through this call.
          PictureFormat pictureFormat = getPictureFormat();
          reply.writeNoException();
          if (pictureFormat != null)
          {
            reply.writeInt(1);
            pictureFormat.writeToParcel(reply, 1);
            return true;
          }
          reply.writeInt(0);
          return true;
        case 26:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface range = getRange();
          reply.writeNoException();
          reply.writeStrongBinder(range != null ? range.asBinder() : null);
          return true;
        case 27:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface reflection = getReflection();
          reply.writeNoException();
          reply.writeStrongBinder(reflection != null ? reflection.asBinder() : null);
          return true;
        case 28:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          int scaleHeight = getScaleHeight();
          reply.writeNoException();
          reply.writeInt(scaleHeight);
          return true;
        case 29:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          // The scale setters and the height setter read a single int after the token, matching
          // the writeInt in the proxy.
          setScaleHeight(data.readInt());
          reply.writeNoException();
          return true;
        case 30:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          int scaleWidth = getScaleWidth();
          reply.writeNoException();
          reply.writeInt(scaleWidth);
          return true;
        case 31:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          setScaleWidth(data.readInt());
          reply.writeNoException();
          return true;
        case 32:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface script = getScript();
          reply.writeNoException();
          reply.writeStrongBinder(script != null ? script.asBinder() : null);
          return true;
        case 33:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface shadowFormat = getShadowFormat();
          reply.writeNoException();
          reply.writeStrongBinder(shadowFormat != null ? shadowFormat.asBinder() : null);
          return true;
        case 34:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface smartArt = getSmartArt();
          reply.writeNoException();
          reply.writeStrongBinder(smartArt != null ? smartArt.asBinder() : null);
          return true;
        case 35:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface softEdge = getSoftEdge();
          reply.writeNoException();
          reply.writeStrongBinder(softEdge != null ? softEdge.asBinder() : null);
          return true;
        case 36:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          IInterface textEffectFormat = getTextEffectFormat();
          reply.writeNoException();
          reply.writeStrongBinder(textEffectFormat != null ? textEffectFormat.asBinder() : null);
          return true;
        case 37:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          String title = getTitle();
          reply.writeNoException();
          reply.writeString(title);
          return true;
        case 38:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          setTitle(data.readString());
          reply.writeNoException();
          return true;
        case 39:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          // A null type is sent as a lone 0, so the proxy returns null rather than attempting to
          // read a body.
          WdInlineShapeType type = getType();
          reply.writeNoException();
          if (type != null)
          {
            reply.writeInt(1);
            type.writeToParcel(reply, 1);
            return true;
          }
          reply.writeInt(0);
          return true;
        case 40:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          long width = getWidth();
          reply.writeNoException();
          reply.writeLong(width);
          return true;
        case 41:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          // Width is read with readLong because Proxy2.setWidth writes it with writeLong; height
          // uses int instead.
          setWidth(data.readLong());
          reply.writeNoException();
          return true;
        case 42:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          // Returns the converted shape as a binder so the caller can keep working on it through
          // its own interface.
          IInterface shape = convertToShape();
          reply.writeNoException();
          reply.writeStrongBinder(shape != null ? shape.asBinder() : null);
          return true;
        case 43:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          // The void operations still write the no-exception header, because the proxy always
          // calls readException after transact.
          delete();
          reply.writeNoException();
          return true;
        case 44:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          reset();
          reply.writeNoException();
          return true;
        case 45:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          select();
          reply.writeNoException();
          return true;
        case 46:
          data.enforceInterface("cn.wps.moffice.service.doc.InlineShape");
          // Code 46 is the highest in this interface and sits after the void operations, yet
          // dispatch depends only on the number matching Proxy2.getOLE.
          IInterface ole = getOLE();
          reply.writeNoException();
          reply.writeStrongBinder(ole != null ? ole.asBinder() : null);
          return true;
      }
    }

    /**
     * Client-side implementation: every method obtains a data and a reply Parcel, writes the token
     * and arguments, runs a blocking transaction on mRemote, reads any remote exception and
     * result, and recycles both parcels.
     */
    public static class Proxy2
            implements InlineShape
    {
      /**
       * The remote binder all calls go through; it is set once in the constructor and never
       * replaced.
       */
      private IBinder mRemote;

      /**
       * asInterface only constructs a proxy after checking the binder for null, but the
       * constructor itself does not check it.
       */
      public Proxy2(IBinder remote)
      {
        this.mRemote = remote;
      }

      /**
       * Returning the wrapped binder, not this proxy, lets the object be forwarded to another
       * process or compared by binder identity.
       */
      @Override
      public IBinder asBinder()
      {
        return this.mRemote;
      }

      @Override
      public Shape convertToShape()
              throws RemoteException
      {
        // Parcels come from the shared Parcel pool and must be recycled exactly once, which the
        // finally block below guarantees on both the normal and the exception path.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          // The token must be written first since the stub's enforceInterface reads it before
          // anything else.
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          // A flags value of 0 makes this a two-way call: the thread blocks until the remote
          // onTransact finishes and the reply is filled.
          this.mRemote.transact(42, data, reply, 0);
          // readException consumes the header the stub writes and rethrows an exception the remote
          // method raised, so a failure surfaces here before any result is read.
          reply.readException();
          // Rewraps the returned binder; if the shape lives in this process the caller gets the
          // local object, otherwise another proxy.
          Shape result = Shape.ShapeStub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          // Recycling in finally runs even when transact or readException throws, so no parcel
          // leaks from the pool.
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void delete()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          // No result follows the header, so readException is the only read needed from the reply.
          this.mRemote.transact(43, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getAlternativeText()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          // readString returns null when the stub wrote a null string.
          String result = reply.readString();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public Application2 getApplication()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          // Each interface result uses its own type's stub, for example Application2.Stub here, so
          // the returned object has the right type.
          Application2 result = Application2.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public Borders getBorders()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();
          Borders result = Borders.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public ChartFormat getChart()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
          ChartFormat result = ChartFormat.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long getCreator()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(7, data, reply, 0);
          reply.readException();
          // Must stay readLong to match the writeLong in case 7; readInt would leave half of the
          // value in the parcel.
          long result = reply.readLong();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public Field2 getField()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(8, data, reply, 0);
          reply.readException();
          Field2 result = Field2.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public FillFormat getFill()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(9, data, reply, 0);
          reply.readException();
          // Some result types expose their converter under a different nested name, such as
          // FillStub here, GlowFormatStub and GroupShapesStub below.
          FillFormat result = FillFormat.FillStub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public GlowFormatService getGlow()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(10, data, reply, 0);
          reply.readException();
          GlowFormatService result = GlowFormatService.GlowFormatStub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public IGroupShapes getGroupItems()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(11, data, reply, 0);
          reply.readException();
          IGroupShapes result = IGroupShapes.GroupShapesStub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int getHeight()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(14, data, reply, 0);
          reply.readException();
          // Height is read as int, matching writeInt in case 14.
          int result = reply.readInt();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public HorizontalLineFormat getHorizontalLineFormat()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(16, data, reply, 0);
          reply.readException();
          HorizontalLineFormat result = HorizontalLineFormat.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public ShapeHyperlink getHyperlink()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(17, data, reply, 0);
          reply.readException();
          ShapeHyperlink result = ShapeHyperlink.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Not declared by InlineShape; it returns the same descriptor text the stub registers and
       * checks.
       */
      public String getInterfaceDescriptor()
      {
        return "cn.wps.moffice.service.doc.InlineShape";
      }

      @Override
      public LineFormat getLine()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(19, data, reply, 0);
          reply.readException();
          LineFormat result = LineFormat.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public LineFormat getLinkFormat()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(20, data, reply, 0);
          reply.readException();
          // Reads a LineFormat binder exactly as getLine does; only the transaction code, 20 here,
          // differs.
          LineFormat result = LineFormat.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public OleObject getOLE()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(46, data, reply, 0);
          reply.readException();
          // Uses code 46, matching the last case of onTransact.
          OleObject result = OleObject.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public OleFormat getOLEFormat()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(23, data, reply, 0);
          reply.readException();
          OleFormat result = OleFormat.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public Variant getParent()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(24, data, reply, 0);
          reply.readException();
          // Reads the presence flag and only then parses a Variant; a flag of 0 yields null with
          // no further reads.
          return reply.readInt() != 0 ? Variant.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public PictureFormat getPictureFormat()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(25, data, reply, 0);
          reply.readException();
          // Same flag-then-body decoding as getParent, for the PictureFormat sent by value.
          return reply.readInt() != 0 ? PictureFormat.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public ShapeCallback getRange()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(26, data, reply, 0);
          reply.readException();
          ShapeCallback result = ShapeCallback.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public ReflectionFormat getReflection()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(27, data, reply, 0);
          reply.readException();
          ReflectionFormat result = ReflectionFormat.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int getScaleHeight()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(28, data, reply, 0);
          reply.readException();
          // Scale values come back as plain ints with no range checks on this side.
          int result = reply.readInt();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public int getScaleWidth()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(30, data, reply, 0);
          reply.readException();
          int result = reply.readInt();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public ShapeScript getScript()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(32, data, reply, 0);
          reply.readException();
          ShapeScript result = ShapeScript.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public ShadowFormat getShadowFormat()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(33, data, reply, 0);
          reply.readException();
          ShadowFormat result = ShadowFormat.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public SmartArt getSmartArt()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(34, data, reply, 0);
          reply.readException();
          SmartArt result = SmartArt.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public SoftEdgeFormat getSoftEdge()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(35, data, reply, 0);
          reply.readException();
          SoftEdgeFormat result = SoftEdgeFormat.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public TextEffectFormat getTextEffectFormat()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(36, data, reply, 0);
          reply.readException();
          TextEffectFormat result = TextEffectFormat.Stub.asInterface(reply.readStrongBinder());
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public String getTitle()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(37, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public WdInlineShapeType getType()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(39, data, reply, 0);
          reply.readException();
          // A zero flag means the stub wrote no body, so CREATOR is not called.
          return reply.readInt() != 0 ? WdInlineShapeType.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public long getWidth()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(40, data, reply, 0);
          reply.readException();
          // Width is a long on the wire, unlike height.
          long result = reply.readLong();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isHasChart()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(12, data, reply, 0);
          reply.readException();
          // Any nonzero int counts as true, so the stub's 1 and any other nonzero value decode
          // alike.
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isHasSmartArt()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(13, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public MsoTriState isLockAspectRatio()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(21, data, reply, 0);
          reply.readException();
          // The tri-state may come back null when the stub wrote a 0 flag.
          return reply.readInt() != 0 ? MsoTriState.CREATOR.createFromParcel(reply) : null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public boolean isPictureBullet()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(18, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void reset()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          // Uses code 44; like delete and select, it sends only the token.
          this.mRemote.transact(44, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void select()
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          this.mRemote.transact(45, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setAlternativeText(String text)
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          // The text is written after the token, which is the order case 2 reads them in; null is
          // allowed and arrives as null.
          data.writeString(text);
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setBorders(Borders borders)
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          // A null Borders is sent as a null binder, which the stub passes on as null.
          data.writeStrongBinder(borders != null ? borders.asBinder() : null);
          this.mRemote.transact(5, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setHeight(int height)
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          // Written as int to match readInt in case 15.
          data.writeInt(height);
          this.mRemote.transact(15, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setLockAspectRatio(MsoTriState state)
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          // Writes 1 and the state's fields, or only 0 for null; the stub reads this flag before
          // deciding whether to parse a body.
          if (state != null)
          {
            data.writeInt(1);
            // Flag 0 marks an ordinary argument write, in contrast to the return-value flag the
            // stub uses.
            state.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(22, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setScaleHeight(int scale)
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          // Scale height uses code 29 and scale width code 31; swapping them would set the other
          // dimension without any error.
          data.writeInt(scale);
          this.mRemote.transact(29, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setScaleWidth(int scale)
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          data.writeInt(scale);
          this.mRemote.transact(31, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setTitle(String title)
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          // A null title is allowed and reaches the implementation as null.
          data.writeString(title);
          this.mRemote.transact(38, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void setWidth(long width)
              throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.InlineShape");
          // Written with writeLong because case 41 reads with readLong; changing the type on one
          // side only would make the stub read the wrong bytes.
          data.writeLong(width);
          this.mRemote.transact(41, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
