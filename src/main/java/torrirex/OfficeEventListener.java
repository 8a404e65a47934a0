/*
 * Defines a Binder interface through which another process can call listener methods for file
 * open, save and close, menu handling, text exchange and checks on actions and views.
 * OfficeEventListenerStub is the receiving side: its onTransact reads each incoming Parcel by
 * transaction code, calls the matching abstract method and writes the result back.
 * OfficeEventListenerProxy is the sending side: each method packs its arguments in a fixed order,
 * sends them through the remote IBinder with the same code and unpacks the reply. Both sides must
 * agree on the descriptor string, every code and the field order of every call.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.wps.moffice.client.ActionType;
import cn.wps.moffice.client.ViewType;

/**
 * Every method declares RemoteException because a caller may be holding a proxy, where the call
 * crosses a process boundary and can fail in transport.
 */
public abstract interface OfficeEventListener
  extends IInterface
{
  public abstract String getMenuText(String first, String second)
    throws RemoteException;

  public abstract CharSequence getText()
    throws RemoteException;

  public abstract boolean hasText()
    throws RemoteException;

  public abstract int invoke(String first, String second)
    throws RemoteException;

  public abstract boolean isActionAllowed(String name, ActionType actionType)
    throws RemoteException;

  public abstract boolean isValidPackage(String first, String second)
    throws RemoteException;

  public abstract boolean isViewForbidden(String name, ViewType viewType)
    throws RemoteException;

  public abstract boolean isViewInVisible(String name, ViewType viewType)
    throws RemoteException;

  public abstract int onCloseFile()
    throws RemoteException;

  public abstract void onMenuAtion(String first, String second)
    throws RemoteException;

  /**
   * The callback travels as a binder object, so the receiver gets something it can call back
   * through later, possibly from another process.
   */
  public abstract int onOpenFile(String path, OpenFileCallback callback)
    throws RemoteException;

  /**
   * The argument order here is callback first, then path, the reverse of onOpenFile, and the wire
   * order in the stub and proxy follows this signature.
   */
  public abstract int onSaveFile(SaveFileCallback callback, String path)
    throws RemoteException;

  public abstract int printFileSave(String first, String second)
    throws RemoteException;

  public abstract void setAllowChangeCallBack(AllowChangeCallback callback)
    throws RemoteException;

  public abstract void setText(CharSequence text)
    throws RemoteException;

  public static abstract class OfficeEventListenerStub extends Binder
    implements OfficeEventListener
  {
    /**
     * The same descriptor literal is written inline throughout the stub and proxy; changing it
     * means changing every occurrence, or enforceInterface will reject the calls.
     */
    private static final String DESCRIPTOR = "cn.wps.moffice.client.OfficeEventListener";
    /**
     * The stub's switch and the proxy's transact calls use these numbers as literals rather than
     * the constants, so renumbering a call means editing the constant, the case and the proxy call
     * together.
     */
    static final int TRANSACTION_getMenuText = 11;
    static final int TRANSACTION_getText = 13;
    static final int TRANSACTION_hasText = 14;
    static final int TRANSACTION_invoke = 7;
    static final int TRANSACTION_isActionAllowed = 4;
    static final int TRANSACTION_isValidPackage = 5;
    static final int TRANSACTION_isViewForbidden = 8;
    static final int TRANSACTION_isViewInVisible = 9;
    static final int TRANSACTION_onCloseFile = 3;
    static final int TRANSACTION_onMenuAtion = 10;
    static final int TRANSACTION_onOpenFile = 1;
    static final int TRANSACTION_onSaveFile = 2;
    static final int TRANSACTION_printFileSave = 15;
    static final int TRANSACTION_setAllowChangeCallBack = 6;
    static final int TRANSACTION_setText = 12;

    public OfficeEventListenerStub()
    {
      // Registering this object under the descriptor is what lets queryLocalInterface find it in
      // the same process, so asInterface can hand back the object itself instead of a proxy.
      attachInterface(this, "cn.wps.moffice.client.OfficeEventListener");
    }

    /**
     * Returns null for a null binder. If the binder belongs to this process and implements the
     * interface, calls go straight to the object with no Parcel marshalling. Otherwise a new proxy
     * is created on every call.
     */
    public static OfficeEventListener asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface localInterface = binder.queryLocalInterface("cn.wps.moffice.client.OfficeEventListener");
      if ((localInterface != null) && ((localInterface instanceof OfficeEventListener)))
        return (OfficeEventListener)localInterface;
      return new OfficeEventListenerProxy(binder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Each case first checks the interface token the proxy wrote, then reads arguments in exactly
     * the order the proxy wrote them. It calls the implementation and writes the no-exception
     * header before any result, because the proxy calls readException before reading the value.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default:
        // Codes not handled below, including unknown ones, fall through to Binder's own handling.
        return super.onTransact(code, data, reply, flags);
      case 1598968902:
        // Interface transaction: answer with the descriptor
        reply.writeString("cn.wps.moffice.client.OfficeEventListener");
        return true;
      case 1:
        data.enforceInterface("cn.wps.moffice.client.OfficeEventListener");
        int openResult = onOpenFile(data.readString(), OpenFileCallback.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        reply.writeInt(openResult);
        return true;
      case 2:
        data.enforceInterface("cn.wps.moffice.client.OfficeEventListener");
        int saveResult = onSaveFile(SaveFileCallback.Stub.asInterface(data.readStrongBinder()), data.readString());
        reply.writeNoException();
        reply.writeInt(saveResult);
        return true;
      case 3:
        data.enforceInterface("cn.wps.moffice.client.OfficeEventListener");
        int closeResult = onCloseFile();
        reply.writeNoException();
        reply.writeInt(closeResult);
        return true;
      case 4:
        data.enforceInterface("cn.wps.moffice.client.OfficeEventListener");
        String actionName = data.readString();
        // A leading int says whether a parcelable follows: nonzero means an ActionType is read
        // through its CREATOR, zero means the method receives null. This matches the flag the
        // proxy writes in isActionAllowed.
        ActionType actionType = data.readInt() != 0 ? ActionType.CREATOR.createFromParcel(data) : null;
        boolean actionAllowed = isActionAllowed(actionName, actionType);
        reply.writeNoException();
        // Booleans cross the wire as the int 1 or 0. The proxy turns any nonzero value back into
        // true.
        int actionAllowedValue = 0;
        if (actionAllowed)
          actionAllowedValue = 1;
        reply.writeInt(actionAllowedValue);
        return true;
      case 5:
        data.enforceInterface("cn.wps.moffice.client.OfficeEventListener");
        boolean validPackage = isValidPackage(data.readString(), data.readString());
        reply.writeNoException();
        int validPackageValue = 0;
        if (validPackage)
          validPackageValue = 1;
        reply.writeInt(validPackageValue);
        return true;
      case 6:
        data.enforceInterface("cn.wps.moffice.client.OfficeEventListener");
        // The callback arrives as a raw binder and is turned back into an AllowChangeCallback,
        // which this side can keep and call later.
        setAllowChangeCallBack(AllowChangeCallback.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        return true;
      case 7:
        data.enforceInterface("cn.wps.moffice.client.OfficeEventListener");
        String invokeFirst = data.readString();
        String invokeSecond = data.readString();
        int invokeResult = invoke(invokeFirst, invokeSecond);
        reply.writeNoException();
        reply.writeInt(invokeResult);
        return true;
      case 8:
        data.enforceInterface("cn.wps.moffice.client.OfficeEventListener");
        String forbiddenName = data.readString();
        ViewType forbiddenViewType = data.readInt() != 0 ? ViewType.CREATOR.createFromParcel(data) : null;
        boolean viewForbidden = isViewForbidden(forbiddenName, forbiddenViewType);
        reply.writeNoException();
        int viewForbiddenValue = 0;
        if (viewForbidden)
          viewForbiddenValue = 1;
        reply.writeInt(viewForbiddenValue);
        return true;
      case 9:
        data.enforceInterface("cn.wps.moffice.client.OfficeEventListener");
        String invisibleName = data.readString();
        ViewType invisibleViewType = data.readInt() != 0 ? ViewType.CREATOR.createFromParcel(data) : null;
        boolean viewInVisible = isViewInVisible(invisibleName, invisibleViewType);
        reply.writeNoException();
        int viewInVisibleValue = 0;
        if (viewInVisible)
          viewInVisibleValue = 1;
        reply.writeInt(viewInVisibleValue);
        return true;
      case 10:
        data.enforceInterface("cn.wps.moffice.client.OfficeEventListener");
        onMenuAtion(data.readString(), data.readString());
        reply.writeNoException();
        return true;
      case 11:
        data.enforceInterface("cn.wps.moffice.client.OfficeEventListener");
        // The returned string may be null; writeString carries null through, and readString on the
        // proxy side yields null again.
        String menuText = getMenuText(data.readString(), data.readString());
        reply.writeNoException();
        reply.writeString(menuText);
        return true;
      case 12:
        data.enforceInterface("cn.wps.moffice.client.OfficeEventListener");
        // Same presence-flag scheme as the ActionType case: a zero flag hands null to setText
        // instead of reading a CharSequence.
        CharSequence newText = data.readInt() != 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(data) : null;
        setText(newText);
        reply.writeNoException();
        return true;
      case 13:
        data.enforceInterface("cn.wps.moffice.client.OfficeEventListener");
        CharSequence text = getText();
        reply.writeNoException();
        // The reply is the no-exception header, then 1 followed by the text, or just 0 when
        // getText returned null. The proxy's getText reads the same layout.
        if (text != null)
        {
          reply.writeInt(1);
          TextUtils.writeToParcel(text, reply, 1);
          return true;
        }
        reply.writeInt(0);
        return true;
      case 14:
        data.enforceInterface("cn.wps.moffice.client.OfficeEventListener");
        boolean textPresent = hasText();
        reply.writeNoException();
        int textPresentValue = 0;
        if (textPresent)
          textPresentValue = 1;
        reply.writeInt(textPresentValue);
        return true;
      case 15:
        data.enforceInterface("cn.wps.moffice.client.OfficeEventListener");
        int printResult = printFileSave(data.readString(), data.readString());
        reply.writeNoException();
        reply.writeInt(printResult);
        return true;
      }
    }

    /**
     * Sends each call to the remote binder. Each method obtains two pooled Parcels, writes the
     * token and arguments, and transacts with flags 0 so it blocks until the remote side replies.
     * readException then rethrows any exception written on the other side. Both Parcels are
     * recycled in finally, even when the transact or the read throws.
     */
    public static class OfficeEventListenerProxy
      implements OfficeEventListener
    {
      /**
       * The binder every call is sent through; asBinder returns it, so the proxy can be passed on
       * as a binder itself.
       */
      private IBinder mRemote;

      public OfficeEventListenerProxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public String getInterfaceDescriptor()
      {
        return "cn.wps.moffice.client.OfficeEventListener";
      }

      public String getMenuText(String first, String second)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          // The token must be written before any argument, since the stub's enforceInterface reads
          // it first.
          data.writeInterfaceToken("cn.wps.moffice.client.OfficeEventListener");
          data.writeString(first);
          data.writeString(second);
          // Code 11 selects the getMenuText case in the stub; a mismatch here would run a
          // different method with misread arguments.
          this.mRemote.transact(11, data, reply, 0);
          // Must precede reading the result: the stub writes the exception header first, so
          // skipping this would read the header as the string.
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

      public CharSequence getText()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.client.OfficeEventListener");
          this.mRemote.transact(13, data, reply, 0);
          reply.readException();
          // A nonzero flag means a CharSequence follows; zero means the implementation returned
          // null, and null is returned here as well.
          if (reply.readInt() != 0)
          {
            CharSequence text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(reply);
            return text;
          }
          return null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean hasText()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.client.OfficeEventListener");
          this.mRemote.transact(14, data, reply, 0);
          reply.readException();
          // Any nonzero int counts as true, so the stub's 1 or 0 maps back to a boolean.
          int value = reply.readInt();
          boolean result = false;
          if (value != 0)
            result = true;
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int invoke(String first, String second)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.client.OfficeEventListener");
          data.writeString(first);
          data.writeString(second);
          this.mRemote.transact(7, data, reply, 0);
          // The int result is passed through unchanged; its meaning is left to the implementation.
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

      public boolean isActionAllowed(String name, ActionType actionType)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.client.OfficeEventListener");
          data.writeString(name);
          // A flag of 1 followed by the parcelable, or just 0 for null, lets the stub rebuild null
          // without calling the CREATOR.
          if (actionType != null)
          {
            data.writeInt(1);
            actionType.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Code 4 must line up with the stub case that reads a string, then the ActionType flag,
          // in this same order.
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();
          int value = reply.readInt();
          boolean result = false;
          if (value != 0)
            result = true;
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean isValidPackage(String first, String second)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.client.OfficeEventListener");
          data.writeString(first);
          data.writeString(second);
          this.mRemote.transact(5, data, reply, 0);
          reply.readException();
          int value = reply.readInt();
          boolean result = false;
          if (value != 0)
            result = true;
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean isViewForbidden(String name, ViewType viewType)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.client.OfficeEventListener");
          data.writeString(name);
          // Same null flag scheme as isActionAllowed, here for a ViewType, matching stub case 8.
          if (viewType != null)
          {
            data.writeInt(1);
            viewType.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(8, data, reply, 0);
          reply.readException();
          int value = reply.readInt();
          boolean result = false;
          if (value != 0)
            result = true;
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean isViewInVisible(String name, ViewType viewType)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.client.OfficeEventListener");
          data.writeString(name);
          // Identical layout to isViewForbidden but sent with code 9, so only the code decides
          // which method runs remotely.
          if (viewType != null)
          {
            data.writeInt(1);
            viewType.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(9, data, reply, 0);
          reply.readException();
          int value = reply.readInt();
          boolean result = false;
          if (value != 0)
            result = true;
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int onCloseFile()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.client.OfficeEventListener");
          // No arguments: the request carries just the interface token.
          this.mRemote.transact(3, data, reply, 0);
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

      public void onMenuAtion(String first, String second)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.client.OfficeEventListener");
          data.writeString(first);
          data.writeString(second);
          this.mRemote.transact(10, data, reply, 0);
          // A void call still waits for the reply and checks it, so an exception thrown by the
          // remote onMenuAtion surfaces here as an exception.
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int onOpenFile(String path, OpenFileCallback callback)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.client.OfficeEventListener");
          data.writeString(path);
          // A null callback is sent as a null binder rather than being skipped, which keeps the
          // stub's read of the binder slot aligned.
          IBinder callbackBinder = callback != null ? callback.asBinder() : null;
          data.writeStrongBinder(callbackBinder);
          this.mRemote.transact(1, data, reply, 0);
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

      public int onSaveFile(SaveFileCallback callback, String path)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.client.OfficeEventListener");
          // The binder goes first and the path second, the opposite of onOpenFile, mirroring the
          // read order in stub case 2.
          IBinder callbackBinder = callback != null ? callback.asBinder() : null;
          data.writeStrongBinder(callbackBinder);
          data.writeString(path);
          this.mRemote.transact(2, data, reply, 0);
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

      public int printFileSave(String first, String second)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.client.OfficeEventListener");
          data.writeString(first);
          data.writeString(second);
          // Code 15 is the highest code in use; the stub reads the two strings in the order
          // written here.
          this.mRemote.transact(15, data, reply, 0);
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

      public void setAllowChangeCallBack(AllowChangeCallback callback)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.client.OfficeEventListener");
          // Passing the callback's binder lets the remote side call back into this process; null
          // is sent as a null binder.
          IBinder callbackBinder = callback != null ? callback.asBinder() : null;
          data.writeStrongBinder(callbackBinder);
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

      public void setText(CharSequence text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("cn.wps.moffice.client.OfficeEventListener");
          // The presence flag comes before the text, so a null CharSequence is sent as a bare 0
          // and read back as null by stub case 12.
          if (text != null)
          {
            data.writeInt(1);
            TextUtils.writeToParcel(text, data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // The call blocks until the remote setText returns, even though no value comes back.
          this.mRemote.transact(12, data, reply, 0);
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
