/*
 * Defines a table-cell interface whose calls can cross process boundaries through Android Binder,
 * with a Stub base class for the serving side and a Proxy2 client wrapper. A client obtains a
 * TableCell from Stub.asInterface, which hands back the local object when the binder lives in the
 * same process and a Proxy2 otherwise. Each Proxy2 method packs the interface token and arguments
 * into a Parcel, sends it under a fixed transaction code, and unpacks the reply. Stub.onTransact
 * reads that same layout, calls the real implementation and writes the reply in the order the
 * proxy expects.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method may throw RemoteException because, through a Proxy2, each call is a blocking Binder
 * transaction that can fail, for example when the serving process has died.
 */
public abstract interface TableCell extends IInterface
{
  /**
   * left, right, up and down each return another TableCell or null; on the wire a null result
   * becomes a null binder, and asInterface maps that back to null.
   */
  public abstract TableCell left()
    throws RemoteException;

  public abstract TableCell right()
    throws RemoteException;

  public abstract TableCell up()
    throws RemoteException;

  public abstract TableCell down()
    throws RemoteException;

  public abstract void select()
    throws RemoteException;

  /**
   * Heights and widths travel as raw 32-bit floats; neither Stub nor Proxy2 checks the value, it
   * is passed through unchanged.
   */
  public abstract void setHeight(float paramFloat)
    throws RemoteException;

  public abstract float getHeight()
    throws RemoteException;

  public abstract void setWidth(float paramFloat)
    throws RemoteException;

  public abstract float getWidth()
    throws RemoteException;

  public abstract Range getRange()
    throws RemoteException;

  public abstract Row getRow()
    throws RemoteException;

  public abstract int getRowIndex()
    throws RemoteException;

  public abstract TableColumn getColumn()
    throws RemoteException;

  public abstract int getColumnIndex()
    throws RemoteException;

  public abstract TableInterface getTable()
    throws RemoteException;

  public abstract Tables2 getTables()
    throws RemoteException;

  /**
   * beginMoveFrame, moveFrame and endMoveFrame are separate transactions; nothing in Stub or
   * Proxy2 ties them together or enforces their order, so any required sequence rests with callers
   * and the implementing class.
   */
  public abstract boolean beginMoveFrame(boolean paramBoolean)
    throws RemoteException;

  public abstract float moveFrame(float paramFloat)
    throws RemoteException;

  public abstract boolean endMoveFrame()
    throws RemoteException;

  /**
   * Like the frame-move calls, beginAdjustHeight, adjustHeight and endAdjustHeight are independent
   * transactions, and their booleans travel as ints 1 or 0.
   */
  public abstract boolean beginAdjustHeight()
    throws RemoteException;

  public abstract float adjustHeight(float paramFloat)
    throws RemoteException;

  public abstract boolean endAdjustHeight()
    throws RemoteException;

  public abstract Shading getShading()
    throws RemoteException;

  /**
   * Stub is the serving side: a subclass supplies the TableCell methods, and Binder delivers
   * incoming calls to onTransact, which decodes them and invokes those methods.
   */
  public static abstract class Stub extends Binder
    implements TableCell
  {
    /**
     * The descriptor is both the token each request must start with and the key used by
     * attachInterface and queryLocalInterface; every copy of the literal in this file must stay
     * identical, since the constructor, asInterface, onTransact and Proxy2 repeat it rather than
     * reading this field.
     */
    private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.table.Cell";
    /**
     * Codes start at 1, the value of IBinder.FIRST_CALL_TRANSACTION, and must agree with the
     * switch cases in onTransact and the literal codes passed to transact in Proxy2, which do not
     * refer to these constants.
     */
    static final int TRANSACTION_left = 1;
    static final int TRANSACTION_right = 2;
    static final int TRANSACTION_up = 3;
    static final int TRANSACTION_down = 4;
    static final int TRANSACTION_select = 5;
    static final int TRANSACTION_setHeight = 6;
    static final int TRANSACTION_getHeight = 7;
    static final int TRANSACTION_setWidth = 8;
    static final int TRANSACTION_getWidth = 9;
    static final int TRANSACTION_getRange = 10;
    static final int TRANSACTION_getRow = 11;
    static final int TRANSACTION_getRowIndex = 12;
    static final int TRANSACTION_getColumn = 13;
    static final int TRANSACTION_getColumnIndex = 14;
    static final int TRANSACTION_getTable = 15;
    static final int TRANSACTION_getTables = 16;
    static final int TRANSACTION_beginMoveFrame = 17;
    static final int TRANSACTION_moveFrame = 18;
    static final int TRANSACTION_endMoveFrame = 19;
    static final int TRANSACTION_beginAdjustHeight = 20;
    static final int TRANSACTION_adjustHeight = 21;
    static final int TRANSACTION_endAdjustHeight = 22;
    /**
     * getShading has the highest code, 23; any code outside 1 to 23, other than the interface
     * query, falls through to Binder's default handling.
     */
    static final int TRANSACTION_getShading = 23;

    public Stub()
    {
      // Registering this object under the descriptor lets queryLocalInterface return it directly
      // to same-process callers, so they skip Parcel marshalling entirely.
      attachInterface(this, "cn.wps.moffice.service.doc.table.Cell");
    }

    /**
     * Converts a raw binder into a TableCell: null stays null, a same-process binder yields its
     * own Stub, and anything else is wrapped in a new Proxy2 that forwards calls over the binder.
     */
    public static TableCell asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      IInterface localIInterface = paramIBinder.queryLocalInterface("cn.wps.moffice.service.doc.table.Cell");
      // The instanceof check means a local object registered under this descriptor that does not
      // implement TableCell is not cast; such a binder is proxied instead.
      if ((localIInterface != null) && (localIInterface instanceof TableCell))
        return (TableCell)localIInterface;
      // Each call creates a fresh Proxy2, so two proxies for the same binder are distinct objects;
      // identity has to be compared through their asBinder results.
      return new Proxy2(paramIBinder);
    }

    /**
     * A Stub is its own binder, which is what onTransact writes into reply parcels when a method
     * returns a cell.
     */
    public IBinder asBinder()
    {
      return this;
    }

    /**
     * paramInt1 is the transaction code, paramParcel1 the request, paramParcel2 the reply and
     * paramInt2 the flags, which are passed on only to the default handler. Each case from 1 to 23
     * writes writeNoException and then the result, matching the read order in Proxy2, and returns
     * true.
     */
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
      throws RemoteException
    {
      // Shared by every object-returning case; it stays null unless the called method returned a
      // non-null object, because each case returns before another could set it.
      IBinder localIBinder = null;
      switch (paramInt1)
      {
      // 1598968902 is IBinder.INTERFACE_TRANSACTION; the reply is just the descriptor, with no
      // token check and no exception header.
      case 1598968902:
        paramParcel2.writeString("cn.wps.moffice.service.doc.table.Cell");
        return true;
      case 1:
        // enforceInterface reads the token written by Proxy2 and throws SecurityException when it
        // differs from this descriptor, so a request meant for another interface never reaches
        // left().
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        TableCell localTableCell5 = left();
        // The header is written only after left() returns, so the reply never reports success for
        // a call that threw.
        paramParcel2.writeNoException();
        if (localTableCell5 != null)
          localIBinder = localTableCell5.asBinder();
        // writeStrongBinder with null writes a null entry, which the proxy's asInterface turns
        // back into a null TableCell.
        paramParcel2.writeStrongBinder(localIBinder);
        return true;
      case 2:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        TableCell localTableCell4 = right();
        paramParcel2.writeNoException();
        if (localTableCell4 != null)
          localIBinder = localTableCell4.asBinder();
        paramParcel2.writeStrongBinder(localIBinder);
        return true;
      case 3:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        TableCell localTableCell3 = up();
        paramParcel2.writeNoException();
        if (localTableCell3 != null)
          localIBinder = localTableCell3.asBinder();
        paramParcel2.writeStrongBinder(localIBinder);
        return true;
      case 4:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        TableCell localTableCell2 = down();
        paramParcel2.writeNoException();
        if (localTableCell2 != null)
          localIBinder = localTableCell2.asBinder();
        paramParcel2.writeStrongBinder(localIBinder);
        return true;
      case 5:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        // select has no argument and no result; the reply carries only the no-exception header.
        select();
        paramParcel2.writeNoException();
        return true;
      case 6:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        // The float is read straight from the request, where Proxy2 wrote it right after the
        // interface token.
        setHeight(paramParcel1.readFloat());
        paramParcel2.writeNoException();
        return true;
      case 7:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        float f6 = getHeight();
        paramParcel2.writeNoException();
        // The float is written after the header, the order that Proxy2's readException followed by
        // readFloat depends on.
        paramParcel2.writeFloat(f6);
        return true;
      case 8:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        setWidth(paramParcel1.readFloat());
        paramParcel2.writeNoException();
        return true;
      case 9:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        float f5 = getWidth();
        paramParcel2.writeNoException();
        paramParcel2.writeFloat(f5);
        return true;
      case 10:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        Range localRange = getRange();
        paramParcel2.writeNoException();
        if (localRange != null)
          localIBinder = localRange.asBinder();
        paramParcel2.writeStrongBinder(localIBinder);
        return true;
      case 11:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        Row localRow = getRow();
        paramParcel2.writeNoException();
        if (localRow != null)
          localIBinder = localRow.asBinder();
        paramParcel2.writeStrongBinder(localIBinder);
        return true;
      case 12:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        int n = getRowIndex();
        paramParcel2.writeNoException();
        // The row index goes back as a plain int, exactly as getRowIndex returned it.
        paramParcel2.writeInt(n);
        return true;
      case 13:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        TableColumn localTableColumn = getColumn();
        paramParcel2.writeNoException();
        if (localTableColumn != null)
          localIBinder = localTableColumn.asBinder();
        paramParcel2.writeStrongBinder(localIBinder);
        return true;
      case 14:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        int m = getColumnIndex();
        paramParcel2.writeNoException();
        paramParcel2.writeInt(m);
        return true;
      case 15:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        TableInterface localTableInterface = getTable();
        paramParcel2.writeNoException();
        if (localTableInterface != null)
          localIBinder = localTableInterface.asBinder();
        paramParcel2.writeStrongBinder(localIBinder);
        return true;
      case 16:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        Tables2 localTables = getTables();
        paramParcel2.writeNoException();
        if (localTables != null)
          localIBinder = localTables.asBinder();
        paramParcel2.writeStrongBinder(localIBinder);
        return true;
      case 17:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        // Booleans travel as ints: any nonzero request value becomes true, so both 1 and 7 would
        // mean true here.
        boolean bool4 = beginMoveFrame(paramParcel1.readInt() != 0);
        paramParcel2.writeNoException();
        // The boolean result is encoded as 1 or 0 for Proxy2 to read back with readInt.
        paramParcel2.writeInt(bool4 ? 1 : 0);
        return true;
      case 18:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        float f4 = moveFrame(paramParcel1.readFloat());
        paramParcel2.writeNoException();
        paramParcel2.writeFloat(f4);
        return true;
      case 19:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        boolean bool3 = endMoveFrame();
        paramParcel2.writeNoException();
        paramParcel2.writeInt(bool3 ? 1 : 0);
        return true;
      case 20:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        boolean bool2 = beginAdjustHeight();
        paramParcel2.writeNoException();
        paramParcel2.writeInt(bool2 ? 1 : 0);
        return true;
      case 21:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        // adjustHeight takes one float and returns one float, using the same request and reply
        // layout as moveFrame.
        float f3 = adjustHeight(paramParcel1.readFloat());
        paramParcel2.writeNoException();
        paramParcel2.writeFloat(f3);
        return true;
      case 22:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        boolean bool1 = endAdjustHeight();
        paramParcel2.writeNoException();
        paramParcel2.writeInt(bool1 ? 1 : 0);
        return true;
      case 23:
        paramParcel1.enforceInterface("cn.wps.moffice.service.doc.table.Cell");
        Shading localShading = getShading();
        paramParcel2.writeNoException();
        if (localShading != null)
          localIBinder = localShading.asBinder();
        paramParcel2.writeStrongBinder(localIBinder);
        return true;
      default:
        // Unknown codes go to Binder's default onTransact, which handles the framework's own
        // transaction codes and returns false for the rest.
        return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
      }
    }

    /**
     * Proxy2 is the client side: it holds a remote binder and turns each TableCell call into one
     * synchronous transaction carrying the code, token and arguments.
     */
    public static class Proxy2
      implements TableCell
    {
      /**
       * The only state; every method reads it and none changes it after construction.
       */
      private IBinder mRemote;

      public Proxy2(IBinder paramIBinder)
      {
        // asInterface never passes null here, since it returns early for a null binder.
        this.mRemote = paramIBinder;
      }

      public IBinder asBinder()
      {
        // Returns the remote binder, not this proxy, so writing a proxy into a Parcel still
        // reaches the same remote object.
        return this.mRemote;
      }

      /**
       * Reports the same descriptor literal the Stub registers and each request starts with.
       */
      public String getInterfaceDescriptor()
      {
        return "cn.wps.moffice.service.doc.table.Cell";
      }

      /**
       * Pattern shared by every method below: obtain request and reply parcels, write the
       * interface token and arguments, transact with flags 0, rethrow any remote exception, read
       * the result, and recycle both parcels in finally.
       */
      public TableCell left()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          // Flags 0 makes this a two-way call: the calling thread blocks until the reply arrives.
          this.mRemote.transact(1, localParcel1, localParcel2, 0);
          // readException rethrows an exception the serving side wrote into the reply; for a
          // normal reply it consumes the no-exception header so the result read next lines up.
          localParcel2.readException();
          // The returned binder is wrapped through asInterface, so a cell served in this same
          // process comes back as the object itself and a remote one as a new Proxy2.
          TableCell localTableCell = TableCell.Stub.asInterface(localParcel2.readStrongBinder());
          return localTableCell;
        }
        finally
        {
          // finally returns both parcels to the pool even when transact or readException throws;
          // neither may be touched after recycle, which is why the result is first held in a
          // local.
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public TableCell right()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(2, localParcel1, localParcel2, 0);
          localParcel2.readException();
          TableCell localTableCell = TableCell.Stub.asInterface(localParcel2.readStrongBinder());
          return localTableCell;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public TableCell up()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(3, localParcel1, localParcel2, 0);
          localParcel2.readException();
          TableCell localTableCell = TableCell.Stub.asInterface(localParcel2.readStrongBinder());
          return localTableCell;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public TableCell down()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(4, localParcel1, localParcel2, 0);
          localParcel2.readException();
          TableCell localTableCell = TableCell.Stub.asInterface(localParcel2.readStrongBinder());
          return localTableCell;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public void select()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(5, localParcel1, localParcel2, 0);
          localParcel2.readException();
          // No result is read; returning inside try still runs the finally block that recycles
          // both parcels.
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public void setHeight(float paramFloat)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          // The float goes after the token because onTransact reads the token first and then this
          // float.
          localParcel1.writeFloat(paramFloat);
          this.mRemote.transact(6, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public float getHeight()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(7, localParcel1, localParcel2, 0);
          localParcel2.readException();
          // Reading the header and then the float mirrors the writes in onTransact case 7.
          float f = localParcel2.readFloat();
          return f;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public void setWidth(float paramFloat)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          localParcel1.writeFloat(paramFloat);
          this.mRemote.transact(8, localParcel1, localParcel2, 0);
          localParcel2.readException();
          return;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public float getWidth()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(9, localParcel1, localParcel2, 0);
          localParcel2.readException();
          float f = localParcel2.readFloat();
          return f;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public Range getRange()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(10, localParcel1, localParcel2, 0);
          localParcel2.readException();
          // The reply binder is turned into a Range through Range.Stub.asInterface rather than
          // TableCell's converter.
          Range localRange = Range.Stub.asInterface(localParcel2.readStrongBinder());
          return localRange;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public Row getRow()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(11, localParcel1, localParcel2, 0);
          localParcel2.readException();
          Row localRow = Row.Stub.asInterface(localParcel2.readStrongBinder());
          return localRow;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public int getRowIndex()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(12, localParcel1, localParcel2, 0);
          localParcel2.readException();
          // The int result is read directly after the header, matching writeInt in case 12.
          int i = localParcel2.readInt();
          return i;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public TableColumn getColumn()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(13, localParcel1, localParcel2, 0);
          localParcel2.readException();
          TableColumn localTableColumn = TableColumn.Stub.asInterface(localParcel2.readStrongBinder());
          return localTableColumn;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public int getColumnIndex()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(14, localParcel1, localParcel2, 0);
          localParcel2.readException();
          int i = localParcel2.readInt();
          return i;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public TableInterface getTable()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(15, localParcel1, localParcel2, 0);
          localParcel2.readException();
          TableInterface localTableInterface = TableInterface.Stub.asInterface(localParcel2.readStrongBinder());
          return localTableInterface;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public Tables2 getTables()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(16, localParcel1, localParcel2, 0);
          localParcel2.readException();
          Tables2 localTables = Tables2.Stub.asInterface(localParcel2.readStrongBinder());
          return localTables;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public boolean beginMoveFrame(boolean paramBoolean)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          // The boolean is sent as 1 or 0; onTransact turns any nonzero int into true.
          localParcel1.writeInt(paramBoolean ? 1 : 0);
          this.mRemote.transact(17, localParcel1, localParcel2, 0);
          localParcel2.readException();
          int j = localParcel2.readInt();
          // Any nonzero reply counts as true, although the Stub only ever writes 1 or 0.
          return j != 0;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public float moveFrame(float paramFloat)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          localParcel1.writeFloat(paramFloat);
          this.mRemote.transact(18, localParcel1, localParcel2, 0);
          localParcel2.readException();
          float f = localParcel2.readFloat();
          return f;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public boolean endMoveFrame()
        throws RemoteException
      {
        // i starts at 1 and is cleared only for a zero reply, so the result equals readInt() != 0:
        // a reply of 1 gives true, 0 gives false.
        int i = 1;
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(19, localParcel1, localParcel2, 0);
          localParcel2.readException();
          int j = localParcel2.readInt();
          if (j == 0)
            i = 0;
          return i != 0;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public boolean beginAdjustHeight()
        throws RemoteException
      {
        // Same decoding as endMoveFrame: i stays 1 unless the reply int is 0.
        int i = 1;
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(20, localParcel1, localParcel2, 0);
          localParcel2.readException();
          int j = localParcel2.readInt();
          if (j == 0)
            i = 0;
          return i != 0;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public float adjustHeight(float paramFloat)
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          // The requested adjustment is sent as one float after the token; the float read back is
          // whatever adjustHeight returned on the serving side.
          localParcel1.writeFloat(paramFloat);
          this.mRemote.transact(21, localParcel1, localParcel2, 0);
          localParcel2.readException();
          float f = localParcel2.readFloat();
          return f;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public boolean endAdjustHeight()
        throws RemoteException
      {
        // Same default-true decoding: a reply int of 0 yields false, any other value yields true.
        int i = 1;
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(22, localParcel1, localParcel2, 0);
          localParcel2.readException();
          int j = localParcel2.readInt();
          if (j == 0)
            i = 0;
          return i != 0;
        }
        finally
        {
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }

      public Shading getShading()
        throws RemoteException
      {
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try
        {
          localParcel1.writeInterfaceToken("cn.wps.moffice.service.doc.table.Cell");
          this.mRemote.transact(23, localParcel1, localParcel2, 0);
          localParcel2.readException();
          // The last object-returning call, code 23, converts its reply binder through
          // Shading.Stub.asInterface.
          Shading localShading = Shading.Stub.asInterface(localParcel2.readStrongBinder());
          return localShading;
        }
        finally
        {
          // Each method recycles the reply before the request; what matters is that each parcel is
          // recycled exactly once after its last use.
          localParcel2.recycle();
          localParcel1.recycle();
        }
      }
    }
  }
}
