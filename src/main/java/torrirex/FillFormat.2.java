/*
 * Defines a remote contract for reading and changing a shape's fill, along with the Binder code
 * that carries each call between processes. A caller gets an instance through Stub.asInterface.
 * Inside the same process it receives the local Stub subclass and calls it directly. Otherwise it
 * receives a Proxy2, which writes each call into a Parcel, sends it under a numeric transaction
 * code and decodes the reply. On the serving side, Stub.onTransact reads the same layout back,
 * calls the matching abstract method and writes the result. Both sides must agree on the
 * descriptor string, the code numbers and the exact order of every write and read, so a change to
 * one method must be mirrored in the interface, the dispatcher and the proxy.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.wps.moffice.service.Variant;
import cn.wps.moffice.service.doc.MsoFillType;
import cn.wps.moffice.service.doc.MsoGradientColorType;
import cn.wps.moffice.service.doc.MsoGradientStyle;
import cn.wps.moffice.service.doc.MsoPatternType;
import cn.wps.moffice.service.doc.MsoPresetGradientType;
import cn.wps.moffice.service.doc.MsoPresetTexture;
import cn.wps.moffice.service.doc.MsoTextureAlignment;
import cn.wps.moffice.service.doc.MsoTextureType;
import cn.wps.moffice.service.doc.MsoTriState;

/**
 * Covers fill colors, gradients, patterns, textures, pictures, transparency and visibility. Every
 * method declares RemoteException because the object in hand may be a Proxy2, whose transaction
 * can fail at the process boundary. Results of type ColorFormat, IGradientStops, PictureEffects
 * and Application2 travel as binders. The Mso types and Variant travel as parcelable data, and
 * either kind may be null.
 */
public interface FillFormat extends IInterface
{
  /**
   * Travels as code 43. The arguments are a presence marker plus the style's fields, then the
   * variant as a long. The capitalised name is the one implementations override, so it has to stay
   * spelled this way in all three places.
   */
  public abstract void TwoColorGradient(MsoGradientStyle style, long variant)
    throws RemoteException;

  /**
   * Comes back as a binder. When the implementation returns null, a null binder is sent and the
   * proxy rebuilds whatever Application2.Stub.asInterface makes of it.
   */
  public abstract Application2 getApplication()
    throws RemoteException;

  public abstract ColorFormat getBackColor()
    throws RemoteException;

  /**
   * Carried as a 64-bit value with writeLong and readLong, so both sides must keep the long type.
   */
  public abstract long getCreator()
    throws RemoteException;

  public abstract ColorFormat getForeColor()
    throws RemoteException;

  /**
   * Sent as a plain int with no presence marker, so unlike the parcelable getters it cannot be
   * null.
   */
  public abstract int getGradientAngle()
    throws RemoteException;

  public abstract MsoGradientColorType getGradientColorType()
    throws RemoteException;

  public abstract int getGradientDegree()
    throws RemoteException;

  public abstract IGradientStops getGradientStops()
    throws RemoteException;

  public abstract MsoGradientStyle getGradientStyle()
    throws RemoteException;

  public abstract long getGradientVariant()
    throws RemoteException;

  /**
   * Returned as a parcelable Variant behind a presence marker, so a null parent reaches the caller
   * as null.
   */
  public abstract Variant getParent()
    throws RemoteException;

  public abstract MsoPatternType getPattern()
    throws RemoteException;

  public abstract PictureEffects getPictureEffects()
    throws RemoteException;

  public abstract MsoPresetGradientType getPresetGradientType()
    throws RemoteException;

  public abstract MsoPresetTexture getPresetTexture()
    throws RemoteException;

  public abstract MsoTriState getRotateWithObject()
    throws RemoteException;

  public abstract MsoTextureAlignment getTextureAlignment()
    throws RemoteException;

  public abstract int getTextureHorizontalScale()
    throws RemoteException;

  public abstract String getTextureName()
    throws RemoteException;

  public abstract long getTextureOffsetX()
    throws RemoteException;

  public abstract long getTextureOffsetY()
    throws RemoteException;

  public abstract MsoTriState getTextureTile()
    throws RemoteException;

  public abstract MsoTextureType getTextureType()
    throws RemoteException;

  public abstract int getTextureVerticalScale()
    throws RemoteException;

  /**
   * Carried with writeFloat and readFloat. The value is passed unchanged; neither side checks its
   * range.
   */
  public abstract float getTransparency()
    throws RemoteException;

  public abstract MsoFillType getType()
    throws RemoteException;

  /**
   * Returns an MsoTriState rather than a boolean, and may return null when the implementation
   * supplies none.
   */
  public abstract MsoTriState isVisible()
    throws RemoteException;

  /**
   * The wire order is style (marker plus fields), variant as a long, then degree as an int. Case
   * 38 reads them back in exactly that order.
   */
  public abstract void oneColorGradient(MsoGradientStyle style, long variant, int degree)
    throws RemoteException;

  public abstract void patterned(MsoPatternType pattern)
    throws RemoteException;

  /**
   * Has two nullable parcelable arguments around the long variant, and each gets its own presence
   * marker.
   */
  public abstract void presetGradient(MsoGradientStyle style, long variant, MsoPresetGradientType presetType)
    throws RemoteException;

  public abstract void presetTextured(MsoPresetTexture presetTexture)
    throws RemoteException;

  public abstract void setGradientAngle(int angle)
    throws RemoteException;

  public abstract void setRotateWithObject(MsoTriState state)
    throws RemoteException;

  public abstract void setTextureAlignment(MsoTextureAlignment alignment)
    throws RemoteException;

  public abstract void setTextureHorizontalScale(int scale)
    throws RemoteException;

  public abstract void setTextureOffsetX(long offset)
    throws RemoteException;

  public abstract void setTextureOffsetY(long offset)
    throws RemoteException;

  public abstract void setTextureTile(MsoTriState state)
    throws RemoteException;

  public abstract void setTextureVerticalScale(int scale)
    throws RemoteException;

  public abstract void setTransparency(float transparency)
    throws RemoteException;

  public abstract void setVisible(MsoTriState state)
    throws RemoteException;

  /**
   * Takes no arguments, so its request holds only the interface token.
   */
  public abstract void solid()
    throws RemoteException;

  /**
   * The file name goes out as a String exactly as given. A null name is written and read back as
   * null, not as an empty string.
   */
  public abstract void userPicture(String fileName)
    throws RemoteException;

  public abstract void userTextured(String fileName)
    throws RemoteException;

  /**
   * Server-side base. Subclass it, implement the abstract methods and hand the object out as a
   * binder. Incoming transactions from other processes arrive at onTransact, which decodes each
   * one and calls the matching method.
   */
  public static abstract class Stub extends Binder
    implements FillFormat
  {
    /**
     * The descriptor must equal the token Proxy2 writes, the string enforceInterface checks, and
     * the key that attachInterface and queryLocalInterface use. The code spells the same literal
     * out at each of those places.
     */
    private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.FillFormat";
    /**
     * Transaction codes are listed by name, not by number. TwoColorGradient sorts first but is
     * code 43, between solid (42) and userPicture (44). The codes run from 1 to 45, each used
     * once. Proxy2 passes them to transact as bare literals, so renumbering one here without
     * changing the proxy sends calls to the wrong method.
     */
    static final int TRANSACTION_TwoColorGradient = 43;
    static final int TRANSACTION_getApplication = 1;
    static final int TRANSACTION_getBackColor = 2;
    static final int TRANSACTION_getCreator = 3;
    static final int TRANSACTION_getForeColor = 4;
    static final int TRANSACTION_getGradientAngle = 5;
    static final int TRANSACTION_getGradientColorType = 7;
    static final int TRANSACTION_getGradientDegree = 8;
    static final int TRANSACTION_getGradientStops = 9;
    static final int TRANSACTION_getGradientStyle = 10;
    static final int TRANSACTION_getGradientVariant = 11;
    static final int TRANSACTION_getParent = 12;
    static final int TRANSACTION_getPattern = 13;
    static final int TRANSACTION_getPictureEffects = 14;
    static final int TRANSACTION_getPresetGradientType = 15;
    static final int TRANSACTION_getPresetTexture = 16;
    static final int TRANSACTION_getRotateWithObject = 17;
    static final int TRANSACTION_getTextureAlignment = 19;
    static final int TRANSACTION_getTextureHorizontalScale = 21;
    static final int TRANSACTION_getTextureName = 23;
    static final int TRANSACTION_getTextureOffsetX = 24;
    static final int TRANSACTION_getTextureOffsetY = 26;
    static final int TRANSACTION_getTextureTile = 28;
    static final int TRANSACTION_getTextureType = 30;
    static final int TRANSACTION_getTextureVerticalScale = 31;
    static final int TRANSACTION_getTransparency = 33;
    static final int TRANSACTION_getType = 35;
    static final int TRANSACTION_isVisible = 36;
    static final int TRANSACTION_oneColorGradient = 38;
    static final int TRANSACTION_patterned = 39;
    static final int TRANSACTION_presetGradient = 40;
    static final int TRANSACTION_presetTextured = 41;
    /**
     * Setter codes sit right after their getter's code rather than after the getter block. For
     * example, getGradientAngle 5 is followed by setGradientAngle 6, and getTextureTile 28 by
     * setTextureTile 29.
     */
    static final int TRANSACTION_setGradientAngle = 6;
    static final int TRANSACTION_setRotateWithObject = 18;
    static final int TRANSACTION_setTextureAlignment = 20;
    static final int TRANSACTION_setTextureHorizontalScale = 22;
    static final int TRANSACTION_setTextureOffsetX = 25;
    static final int TRANSACTION_setTextureOffsetY = 27;
    static final int TRANSACTION_setTextureTile = 29;
    static final int TRANSACTION_setTextureVerticalScale = 32;
    static final int TRANSACTION_setTransparency = 34;
    static final int TRANSACTION_setVisible = 37;
    static final int TRANSACTION_solid = 42;
    static final int TRANSACTION_userPicture = 44;
    static final int TRANSACTION_userTextured = 45;

    /**
     * Registers this object under the descriptor. Without this, queryLocalInterface would find
     * nothing, and even same-process callers would be wrapped in a Proxy2 and pay for parceling.
     */
    public Stub()
    {
      attachInterface(this, "cn.wps.moffice.service.doc.FillFormat");
    }

    /**
     * Converts a binder into a FillFormat. A null binder gives null. A binder registered locally
     * under the descriptor comes back as the same object, so calls skip Parcels entirely. Any
     * other binder is wrapped in a fresh Proxy2 on every call to this method.
     */
    public static FillFormat asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("cn.wps.moffice.service.doc.FillFormat");
      // The instanceof test means that an object registered under the same descriptor but not
      // implementing FillFormat is not cast. It falls through and is wrapped in a Proxy2 instead.
      if ((localInterface != null) && ((localInterface instanceof FillFormat)))
        return (FillFormat)localInterface;
      return new Proxy2(binder);
    }

    /**
     * A Stub is itself the binder, so it returns itself. Proxy2's version returns the remote
     * handle instead.
     */
    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Handles one incoming call. Each known code checks the token, reads arguments in the order
     * Proxy2 wrote them, calls the abstract method, then writes the exception header followed by
     * any result. Returning true marks the code as handled. Exceptions thrown by the
     * implementation leave this method uncaught.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // INTERFACE_TRANSACTION: answer with the descriptor
      if (code == 1598968902)
      {
        // No token is checked and no exception header is written here. The reply holds only the
        // descriptor string, which is what a remote getInterfaceDescriptor query reads.
        reply.writeString("cn.wps.moffice.service.doc.FillFormat");
        return true;
      }
      switch (code)
      {
      case 1:
      {
        // Reads the token that Proxy2 wrote first with writeInterfaceToken, and throws if it names
        // a different interface. A parcel built for another contract is therefore rejected before
        // any argument is read. Every case below starts the same way.
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        Application2 application = getApplication();
        // The header must come before the result, because Proxy2 calls readException before
        // reading any value. Reversing the two would make the proxy parse the result as the
        // header.
        reply.writeNoException();
        // A null result goes out as a null binder. asBinder is called only when an object exists,
        // so a null return from getApplication cannot throw here.
        IBinder applicationBinder = null;
        if (application != null)
          applicationBinder = application.asBinder();
        // Sends a binder reference rather than the object's fields. Calls the receiver makes on
        // the Application2 it rebuilds are routed back to this binder.
        reply.writeStrongBinder(applicationBinder);
        return true;
      }
      case 2:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        ColorFormat backColor = getBackColor();
        reply.writeNoException();
        IBinder backColorBinder = null;
        if (backColor != null)
          backColorBinder = backColor.asBinder();
        reply.writeStrongBinder(backColorBinder);
        return true;
      }
      case 3:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // The long result is written with writeLong to match Proxy2's readLong. Writing an int
        // here would shift the proxy's read by four bytes.
        long creator = getCreator();
        reply.writeNoException();
        reply.writeLong(creator);
        return true;
      }
      case 4:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        ColorFormat foreColor = getForeColor();
        reply.writeNoException();
        IBinder foreColorBinder = null;
        if (foreColor != null)
          foreColorBinder = foreColor.asBinder();
        reply.writeStrongBinder(foreColorBinder);
        return true;
      }
      case 5:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        int gradientAngle = getGradientAngle();
        reply.writeNoException();
        reply.writeInt(gradientAngle);
        return true;
      }
      case 6:
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // A setter reads its one int argument, and its reply carries only the exception header
        // because there is no return value.
        setGradientAngle(data.readInt());
        reply.writeNoException();
        return true;
      case 7:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        MsoGradientColorType gradientColorType = getGradientColorType();
        reply.writeNoException();
        // Parcelable results use a presence marker: 1 followed by the object's own fields, or 0
        // alone for null. For example, if getGradientColorType returns null, the reply holds the
        // header and then a single 0. Proxy2 reads that 0 and returns null without touching
        // CREATOR.
        if (gradientColorType != null)
        {
          reply.writeInt(1);
          // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, which marks this write as a return
          // value. Proxy2 writes its arguments with flag 0 instead.
          gradientColorType.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case 8:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        int gradientDegree = getGradientDegree();
        reply.writeNoException();
        reply.writeInt(gradientDegree);
        return true;
      }
      case 9:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // Like the color getters, this returns an object, so it is sent as a binder reference with
        // a null check rather than as parcelable fields.
        IGradientStops gradientStops = getGradientStops();
        reply.writeNoException();
        IBinder gradientStopsBinder = null;
        if (gradientStops != null)
          gradientStopsBinder = gradientStops.asBinder();
        reply.writeStrongBinder(gradientStopsBinder);
        return true;
      }
      case 10:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        MsoGradientStyle gradientStyle = getGradientStyle();
        reply.writeNoException();
        if (gradientStyle != null)
        {
          reply.writeInt(1);
          gradientStyle.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case 11:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        long gradientVariant = getGradientVariant();
        reply.writeNoException();
        reply.writeLong(gradientVariant);
        return true;
      }
      case 12:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // The parent Variant follows the same marker scheme as the Mso values, so a null parent
        // costs one int in the reply.
        Variant parent = getParent();
        reply.writeNoException();
        if (parent != null)
        {
          reply.writeInt(1);
          parent.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case 13:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        MsoPatternType pattern = getPattern();
        reply.writeNoException();
        if (pattern != null)
        {
          reply.writeInt(1);
          pattern.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case 14:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // The same null-safe binder pattern applies to PictureEffects. The proxy turns the
        // reference back into an object through PictureEffects.Stub.asInterface.
        PictureEffects pictureEffects = getPictureEffects();
        reply.writeNoException();
        IBinder pictureEffectsBinder = null;
        if (pictureEffects != null)
          pictureEffectsBinder = pictureEffects.asBinder();
        reply.writeStrongBinder(pictureEffectsBinder);
        return true;
      }
      case 15:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        MsoPresetGradientType presetGradientType = getPresetGradientType();
        reply.writeNoException();
        if (presetGradientType != null)
        {
          reply.writeInt(1);
          presetGradientType.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case 16:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        MsoPresetTexture presetTexture = getPresetTexture();
        reply.writeNoException();
        if (presetTexture != null)
        {
          reply.writeInt(1);
          presetTexture.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case 17:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        MsoTriState rotateWithObject = getRotateWithObject();
        reply.writeNoException();
        if (rotateWithObject != null)
        {
          reply.writeInt(1);
          rotateWithObject.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case 18:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // Mirrors the proxy's writer. A 0 marker skips CREATOR and passes null straight into
        // setRotateWithObject, so the implementation receives null when the caller sent none.
        MsoTriState state = data.readInt() != 0 ? MsoTriState.CREATOR.createFromParcel(data) : null;
        setRotateWithObject(state);
        reply.writeNoException();
        return true;
      }
      case 19:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        MsoTextureAlignment textureAlignment = getTextureAlignment();
        reply.writeNoException();
        if (textureAlignment != null)
        {
          reply.writeInt(1);
          textureAlignment.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case 20:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // The alignment argument is decoded the same way. After marker 1 the fields are read by
        // MsoTextureAlignment.CREATOR, which must consume exactly what writeToParcel produced.
        MsoTextureAlignment alignment = data.readInt() != 0 ? MsoTextureAlignment.CREATOR.createFromParcel(data) : null;
        setTextureAlignment(alignment);
        reply.writeNoException();
        return true;
      }
      case 21:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        int textureHorizontalScale = getTextureHorizontalScale();
        reply.writeNoException();
        reply.writeInt(textureHorizontalScale);
        return true;
      }
      case 22:
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // The horizontal scale arrives as a raw int with no marker and no range check in this
        // layer.
        setTextureHorizontalScale(data.readInt());
        reply.writeNoException();
        return true;
      case 23:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        String textureName = getTextureName();
        reply.writeNoException();
        // writeString accepts null, so a null texture name reaches the caller as null rather than
        // an empty string.
        reply.writeString(textureName);
        return true;
      }
      case 24:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        long textureOffsetX = getTextureOffsetX();
        reply.writeNoException();
        reply.writeLong(textureOffsetX);
        return true;
      }
      case 25:
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // Reads a long to match Proxy2's writeLong for the X offset. Changing either side alone
        // would misalign every later read in the parcel.
        setTextureOffsetX(data.readLong());
        reply.writeNoException();
        return true;
      case 26:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        long textureOffsetY = getTextureOffsetY();
        reply.writeNoException();
        reply.writeLong(textureOffsetY);
        return true;
      }
      case 27:
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // The Y offset pairs the same way with the proxy's writeLong, under code 27 rather than
        // 25.
        setTextureOffsetY(data.readLong());
        reply.writeNoException();
        return true;
      case 28:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        MsoTriState textureTile = getTextureTile();
        reply.writeNoException();
        if (textureTile != null)
        {
          reply.writeInt(1);
          textureTile.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case 29:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // Tile state uses the same nullable MsoTriState decoding as codes 18 and 37. Only the
        // method it is handed to differs.
        MsoTriState state = data.readInt() != 0 ? MsoTriState.CREATOR.createFromParcel(data) : null;
        setTextureTile(state);
        reply.writeNoException();
        return true;
      }
      case 30:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        MsoTextureType textureType = getTextureType();
        reply.writeNoException();
        if (textureType != null)
        {
          reply.writeInt(1);
          textureType.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case 31:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        int textureVerticalScale = getTextureVerticalScale();
        reply.writeNoException();
        reply.writeInt(textureVerticalScale);
        return true;
      }
      case 32:
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        setTextureVerticalScale(data.readInt());
        reply.writeNoException();
        return true;
      case 33:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        float transparency = getTransparency();
        reply.writeNoException();
        // Transparency is written with writeFloat and read by Proxy2's readFloat. The value passes
        // through without conversion.
        reply.writeFloat(transparency);
        return true;
      }
      case 34:
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // The float argument is read and forwarded directly to setTransparency. Any out-of-range
        // value reaches the implementation unchanged.
        setTransparency(data.readFloat());
        reply.writeNoException();
        return true;
      case 35:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        MsoFillType fillType = getType();
        reply.writeNoException();
        if (fillType != null)
        {
          reply.writeInt(1);
          fillType.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case 36:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        MsoTriState visible = isVisible();
        reply.writeNoException();
        if (visible != null)
        {
          reply.writeInt(1);
          visible.writeToParcel(reply, 1);
        }
        else
        {
          reply.writeInt(0);
        }
        return true;
      }
      case 37:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // Visibility accepts a null state just as the other MsoTriState setters do, because the
        // marker 0 path yields null.
        MsoTriState state = data.readInt() != 0 ? MsoTriState.CREATOR.createFromParcel(data) : null;
        setVisible(state);
        reply.writeNoException();
        return true;
      }
      case 38:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // Reads marker plus style, then the long variant, then the int degree. For example, a
        // proxy call with a null style, variant 2 and degree 30 produces the ints 0, then the long
        // 2, then the int 30. Here the 0 gives style null, readLong gives 2 and readInt gives 30.
        MsoGradientStyle style = data.readInt() != 0 ? MsoGradientStyle.CREATOR.createFromParcel(data) : null;
        long variant = data.readLong();
        int degree = data.readInt();
        oneColorGradient(style, variant, degree);
        reply.writeNoException();
        return true;
      }
      case 39:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        MsoPatternType pattern = data.readInt() != 0 ? MsoPatternType.CREATOR.createFromParcel(data) : null;
        patterned(pattern);
        reply.writeNoException();
        return true;
      }
      case 40:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // Two markers surround the long. For example, if the proxy sent a null style, variant 3
        // and a non-null presetType, this code reads 0 (style null), readLong gives 3, then reads
        // 1 and builds presetType through CREATOR.
        MsoGradientStyle style = data.readInt() != 0 ? MsoGradientStyle.CREATOR.createFromParcel(data) : null;
        long variant = data.readLong();
        MsoPresetGradientType presetType = data.readInt() != 0 ? MsoPresetGradientType.CREATOR.createFromParcel(data) : null;
        presetGradient(style, variant, presetType);
        reply.writeNoException();
        return true;
      }
      case 41:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // A single nullable MsoPresetTexture argument, decoded with the same marker-then-CREATOR
        // step as the other setters.
        MsoPresetTexture presetTexture = data.readInt() != 0 ? MsoPresetTexture.CREATOR.createFromParcel(data) : null;
        presetTextured(presetTexture);
        reply.writeNoException();
        return true;
      }
      case 42:
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // No argument is read, so the parcel holds only the token checked just above.
        solid();
        reply.writeNoException();
        return true;
      case 43:
      {
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // Reads only style and variant, with no degree. The layout differs from oneColorGradient's
        // case 38 by that trailing int.
        MsoGradientStyle style = data.readInt() != 0 ? MsoGradientStyle.CREATOR.createFromParcel(data) : null;
        long variant = data.readLong();
        TwoColorGradient(style, variant);
        reply.writeNoException();
        return true;
      }
      case 44:
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // The file name string is passed on unchanged, null included. This layer does not check
        // the path.
        userPicture(data.readString());
        reply.writeNoException();
        return true;
      case 45:
        data.enforceInterface("cn.wps.moffice.service.doc.FillFormat");
        // Same layout as userPicture but under code 45, so only the code tells the two calls
        // apart.
        userTextured(data.readString());
        reply.writeNoException();
        return true;
      default:
        // Codes outside this switch and other than the descriptor query go to Binder.onTransact.
        // That method handles the framework's own codes and returns false for anything else, which
        // tells the sender the code was not understood.
        return super.onTransact(code, data, reply, flags);
      }
    }

    public static class Proxy2
      implements FillFormat
    {
      /**
       * The proxy's only state. It is set once in the constructor and used by every call and by
       * asBinder.
       */
      private IBinder mRemote;

      public Proxy2(IBinder remote)
      {
        this.mRemote = remote;
      }

      /**
       * Sends code 43 with the layout: token, marker, style fields if present, then variant. For
       * example, a null style with variant 1 writes the token, int 0 and long 1, and case 43 reads
       * them back in that order.
       */
      public void TwoColorGradient(MsoGradientStyle style, long variant)
        throws RemoteException
      {
        // Both parcels come from Parcel's pool. The finally block returns them even when transact
        // or readException throws, and neither may be used after recycle.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          if (style != null)
          {
            data.writeInt(1);
            style.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeLong(variant);
          // The remote binder carries the call to the serving process. If that process has died,
          // transact throws a RemoteException and nothing is read from reply.
          this.mRemote.transact(43, data, reply, 0);
          // Reads the header written by writeNoException. If the server side wrote an exception
          // instead, it is rethrown here, and the result read below is skipped.
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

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
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          // The binder read from the reply is handed to Application2.Stub.asInterface to get back
          // an Application2. A null binder written by case 1 is what arrives when the server had
          // no application.
          Application2 application = Application2.Stub.asInterface(reply.readStrongBinder());
          return application;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public ColorFormat getBackColor()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
          // The back color comes back as a binder reference and is rebuilt through
          // ColorFormat.Stub.asInterface, just as getForeColor does under code 4.
          ColorFormat colorFormat = ColorFormat.Stub.asInterface(reply.readStrongBinder());
          return colorFormat;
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
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(3, data, reply, 0);
          reply.readException();
          // readLong pairs with case 3's writeLong. Reading any other width here would return a
          // corrupted value.
          long l = reply.readLong();
          return l;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public ColorFormat getForeColor()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();
          ColorFormat colorFormat = ColorFormat.Stub.asInterface(reply.readStrongBinder());
          return colorFormat;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int getGradientAngle()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(5, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          return i;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public MsoGradientColorType getGradientColorType()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(7, data, reply, 0);
          reply.readException();
          // Reads the presence marker written by case 7. On 0 the result is null and CREATOR is
          // never called, so the reply's remaining bytes are left unread.
          MsoGradientColorType gradientColorType = reply.readInt() != 0 ? MsoGradientColorType.CREATOR.createFromParcel(reply) : null;
          return gradientColorType;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int getGradientDegree()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(8, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          return i;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public IGradientStops getGradientStops()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(9, data, reply, 0);
          reply.readException();
          // Gradient stops come back as a binder and are rebuilt through
          // IGradientStops.Stub.asInterface, so calls on the result travel as their own
          // transactions.
          IGradientStops gradientStops = IGradientStops.Stub.asInterface(reply.readStrongBinder());
          return gradientStops;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public MsoGradientStyle getGradientStyle()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(10, data, reply, 0);
          reply.readException();
          MsoGradientStyle gradientStyle = reply.readInt() != 0 ? MsoGradientStyle.CREATOR.createFromParcel(reply) : null;
          return gradientStyle;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public long getGradientVariant()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(11, data, reply, 0);
          reply.readException();
          long l = reply.readLong();
          return l;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Answers from a local constant without a transaction. The string must equal the token
       * written below and the one the server enforces.
       */
      public String getInterfaceDescriptor()
      {
        return "cn.wps.moffice.service.doc.FillFormat";
      }

      public Variant getParent()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(12, data, reply, 0);
          reply.readException();
          // The parent Variant is rebuilt from the reply with Variant.CREATOR only when the marker
          // is non-zero.
          Variant variant = reply.readInt() != 0 ? Variant.CREATOR.createFromParcel(reply) : null;
          return variant;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public MsoPatternType getPattern()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(13, data, reply, 0);
          reply.readException();
          MsoPatternType pattern = reply.readInt() != 0 ? MsoPatternType.CREATOR.createFromParcel(reply) : null;
          return pattern;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public PictureEffects getPictureEffects()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(14, data, reply, 0);
          reply.readException();
          PictureEffects pictureEffects = PictureEffects.Stub.asInterface(reply.readStrongBinder());
          return pictureEffects;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public MsoPresetGradientType getPresetGradientType()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(15, data, reply, 0);
          reply.readException();
          // The preset gradient type follows the same marker-then-CREATOR read as every other
          // parcelable getter here.
          MsoPresetGradientType presetGradientType = reply.readInt() != 0 ? MsoPresetGradientType.CREATOR.createFromParcel(reply) : null;
          return presetGradientType;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public MsoPresetTexture getPresetTexture()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(16, data, reply, 0);
          reply.readException();
          MsoPresetTexture presetTexture = reply.readInt() != 0 ? MsoPresetTexture.CREATOR.createFromParcel(reply) : null;
          return presetTexture;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public MsoTriState getRotateWithObject()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(17, data, reply, 0);
          reply.readException();
          MsoTriState state = reply.readInt() != 0 ? MsoTriState.CREATOR.createFromParcel(reply) : null;
          return state;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public MsoTextureAlignment getTextureAlignment()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(19, data, reply, 0);
          reply.readException();
          MsoTextureAlignment alignment = reply.readInt() != 0 ? MsoTextureAlignment.CREATOR.createFromParcel(reply) : null;
          return alignment;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int getTextureHorizontalScale()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(21, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          return i;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String getTextureName()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(23, data, reply, 0);
          reply.readException();
          // readString returns null when the server wrote a null name, so callers should expect
          // null as well as a name.
          String str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public long getTextureOffsetX()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(24, data, reply, 0);
          reply.readException();
          long l = reply.readLong();
          return l;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public long getTextureOffsetY()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(26, data, reply, 0);
          reply.readException();
          long l = reply.readLong();
          return l;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public MsoTriState getTextureTile()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(28, data, reply, 0);
          reply.readException();
          MsoTriState state = reply.readInt() != 0 ? MsoTriState.CREATOR.createFromParcel(reply) : null;
          return state;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public MsoTextureType getTextureType()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(30, data, reply, 0);
          reply.readException();
          MsoTextureType textureType = reply.readInt() != 0 ? MsoTextureType.CREATOR.createFromParcel(reply) : null;
          return textureType;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int getTextureVerticalScale()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(31, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          return i;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public float getTransparency()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(33, data, reply, 0);
          reply.readException();
          // readFloat pairs with case 33's writeFloat for the transparency value.
          float f = reply.readFloat();
          return f;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public MsoFillType getType()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(35, data, reply, 0);
          reply.readException();
          // The fill type is read back behind its marker. A 0 from the server gives a null
          // MsoFillType to the caller.
          MsoFillType fillType = reply.readInt() != 0 ? MsoFillType.CREATOR.createFromParcel(reply) : null;
          return fillType;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public MsoTriState isVisible()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          this.mRemote.transact(36, data, reply, 0);
          reply.readException();
          MsoTriState state = reply.readInt() != 0 ? MsoTriState.CREATOR.createFromParcel(reply) : null;
          return state;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void oneColorGradient(MsoGradientStyle style, long variant, int degree)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          // Arguments are written with flag 0, the ordinary argument flag. The server writes
          // return values with flag 1 instead.
          if (style != null)
          {
            data.writeInt(1);
            style.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // The variant and then the degree follow the style. Case 38 reads a long and then an int
          // in this same order.
          data.writeLong(variant);
          data.writeInt(degree);
          this.mRemote.transact(38, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void patterned(MsoPatternType pattern)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          if (pattern != null)
          {
            data.writeInt(1);
            pattern.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(39, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void presetGradient(MsoGradientStyle style, long variant, MsoPresetGradientType presetType)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          if (style != null)
          {
            data.writeInt(1);
            style.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeLong(variant);
          // The second presence marker, for presetType, comes after the long. The server reads
          // marker, style, long, marker and presetType in that sequence.
          if (presetType != null)
          {
            data.writeInt(1);
            presetType.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(40, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void presetTextured(MsoPresetTexture presetTexture)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          if (presetTexture != null)
          {
            data.writeInt(1);
            presetTexture.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(41, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void setGradientAngle(int angle)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          // The angle goes out as a bare int under code 6, right after the token.
          data.writeInt(angle);
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void setRotateWithObject(MsoTriState state)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          if (state != null)
          {
            data.writeInt(1);
            state.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(18, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void setTextureAlignment(MsoTextureAlignment alignment)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          if (alignment != null)
          {
            data.writeInt(1);
            alignment.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(20, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void setTextureHorizontalScale(int scale)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          data.writeInt(scale);
          this.mRemote.transact(22, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void setTextureOffsetX(long offset)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          // The X offset is written as a long to match case 25's readLong.
          data.writeLong(offset);
          this.mRemote.transact(25, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void setTextureOffsetY(long offset)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          // The Y offset uses the same long layout but code 27, so only the code separates it from
          // the X offset call.
          data.writeLong(offset);
          this.mRemote.transact(27, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void setTextureTile(MsoTriState state)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          if (state != null)
          {
            data.writeInt(1);
            state.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(29, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void setTextureVerticalScale(int scale)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          data.writeInt(scale);
          this.mRemote.transact(32, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void setTransparency(float transparency)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          // writeFloat pairs with case 34's readFloat. The value is not checked before sending.
          data.writeFloat(transparency);
          this.mRemote.transact(34, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void setVisible(MsoTriState state)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          if (state != null)
          {
            data.writeInt(1);
            state.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(37, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void solid()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          // Sends just the token under code 42. The reply is read only for a possible exception.
          this.mRemote.transact(42, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void userPicture(String fileName)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          // writeString accepts null, so a null file name reaches userPicture on the server as
          // null.
          data.writeString(fileName);
          this.mRemote.transact(44, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void userTextured(String fileName)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.service.doc.FillFormat");
          // Same layout as userPicture but under code 45, so the two calls differ only by
          // transaction code.
          data.writeString(fileName);
          this.mRemote.transact(45, data, reply, 0);
          reply.readException();
          return;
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
