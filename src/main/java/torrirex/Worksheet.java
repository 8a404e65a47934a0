/*
 * Defines a Binder interface for a remote spreadsheet worksheet: reading and writing single cells
 * by coordinates, inserting, deleting, merging, filling and clearing ranges, hiding rows, columns
 * or the sheet, and rendering pages to image files. WorksheetStub is the receiving side:
 * onTransact checks the interface token, reads the arguments from the incoming Parcel in a fixed
 * order, calls the matching abstract method and writes a no-exception header plus any result.
 * WorksheetProxy is the calling side: each method writes the token and its arguments in that same
 * order, sends a blocking transaction tagged with the method's code, then reads the header and the
 * result. asInterface chooses between them, handing back the local object when caller and
 * implementation share a process and a proxy otherwise. Both sides must agree on the descriptor
 * string, the numeric codes and the argument order, because nothing in a Parcel names its fields.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.wps.moffice.service.doc.PictureFormat;
import cn.wps.moffice.service.spreadsheet.CellRange;

/**
 * Every method declares RemoteException because, when reached through WorksheetProxy, each call
 * crosses a process boundary and the link can fail; a same-process caller gets the stub object
 * itself and calls it directly.
 */
public interface Worksheet extends IInterface {

	/**
	 * Sent as code 40; each range travels behind its own presence int, so either may be null, and
	 * the receiver reads atRange first, then autoRange.
	 */
	void autoFill(CellRange atRange, CellRange autoRange)              throws RemoteException;

	/**
	 * Code 33: the nullable range goes first, then i and j as two ints, which reach the
	 * implementation in that order.
	 */
	void autoFilter(CellRange cellRange, int i, int j)                 throws RemoteException;

	/**
	 * Code 34: three ints in order; the String reply may be null, since Parcel strings carry a
	 * null marker.
	 */
	String autoSum(int i, int j, int k)                                throws RemoteException;

	/**
	 * Code 30; a null range is allowed and arrives as null on the other side.
	 */
	void clearCellsContents(CellRange cellRange)                       throws RemoteException;

	/**
	 * Code 29; same layout as clearCellsContents, so only the code tells the two apart.
	 */
	void clearCellsFormat(CellRange cellRange)                         throws RemoteException;

	/**
	 * Range form, code 25; delCols names the columns by a start index and a count instead.
	 */
	void delCol(CellRange cellRange)                                   throws RemoteException;

	/**
	 * Code 24: start index then count, both plain ints with no range checks on either side of the
	 * wire.
	 */
	void delCols(int startCol, int count)                              throws RemoteException;

	/**
	 * Code 21; range form of delRows.
	 */
	void delRow(CellRange cellRange)                                   throws RemoteException;

	/**
	 * Code 20: start index then count as two ints.
	 */
	void delRows(int startRow, int count)                              throws RemoteException;

	/**
	 * Code 41: unlike the range-first methods, the direction int is written before the nullable
	 * range.
	 */
	void fillDirection(int direction, CellRange atRange)               throws RemoteException;

	/**
	 * Code 3; the answer travels as an int, 1 or 0, and any non-zero int is read back as true.
	 */
	boolean getCellBooleanValue(int cellX, int cellY)                  throws RemoteException;

	/**
	 * Code 5; a single byte each way, so an error code fits in -128 to 127.
	 */
	byte getCellErrorCode(int cellX, int cellY)                        throws RemoteException;

	/**
	 * Code 1; the iterator is passed as a binder rather than flattened into the reply, so the
	 * caller gets a handle to an object living with the implementation, and a null iterator
	 * travels as a null binder.
	 */
	CellIterator getCellIterator(int x, int y, int width, int height)  throws RemoteException;

	/**
	 * Code 7; the double crosses the wire unchanged, NaN and infinities included.
	 */
	double getCellNumericValue(int cellX, int cellY)                   throws RemoteException;

	/**
	 * Code 9; a null string survives the trip as null.
	 */
	String getCellStringValue(int cellX, int cellY)                    throws RemoteException;

	/**
	 * Code 2; the int passes through unchanged, so caller and implementation must share the same
	 * set of type values.
	 */
	int getCellValueType(int cellX, int cellY)                         throws RemoteException;

	/**
	 * Code 16; no arguments beyond the token.
	 */
	int getCurrentPageIndex()                                          throws RemoteException;

	/**
	 * Code 42; two ints in, String out, the same layout as getFormattedCellValue under a different
	 * code.
	 */
	String getFormatValue(int cellX, int cellY)                        throws RemoteException;

	/**
	 * Code 26; two ints in, String out.
	 */
	String getFormattedCellValue(int cellX, int cellY)                 throws RemoteException;

	/**
	 * Code 13; no arguments, String result that may be null.
	 */
	String getName()                                                   throws RemoteException;

	/**
	 * Code 17; no arguments, int result.
	 */
	int getPageCount()                                                 throws RemoteException;

	/**
	 * Code 31; no arguments, int result.
	 */
	int getSheetId()                                                   throws RemoteException;

	/**
	 * Code 23; nullable range.
	 */
	void insCol(CellRange cellRange)                                   throws RemoteException;

	/**
	 * Code 22: start index then count.
	 */
	void insCols(int startCol, int count)                              throws RemoteException;

	/**
	 * Code 19; nullable range.
	 */
	void insRow(CellRange cellRange)                                   throws RemoteException;

	/**
	 * Code 18: start index then count.
	 */
	void insRows(int startRow, int count)                              throws RemoteException;

	/**
	 * Code 12; result sent as 1 or 0.
	 */
	boolean isEmpty()                                                  throws RemoteException;

	void mergeCells(CellRange cellRange)                               throws RemoteException;

	/**
	 * Code 15: the file name string, a presence int with the optional format, then the float; the
	 * boolean reply is 1 or 0.
	 */
	boolean saveCurrentPage(String fname, PictureFormat format, float quality) throws RemoteException;

	/**
	 * Code 14: same as saveCurrentPage except that the page index int sits between the format and
	 * the float.
	 */
	boolean saveToImage(String fname, PictureFormat format, int pageIndex, float quality) throws RemoteException;

	/**
	 * Code 4; the boolean goes out as 1 or 0 after the two coordinates.
	 */
	void setCellBooleanValue(int cellX, int cellY, boolean value)      throws RemoteException;

	/**
	 * Code 6; the value is written as one byte after the coordinates.
	 */
	void setCellErrorCode(int cellX, int cellY, byte value)            throws RemoteException;

	/**
	 * Code 8: for example (2, 7, 1.5) is sent as token, int 2, int 7, double 1.5 and read back by
	 * the stub in that order.
	 */
	void setCellNumericValue(int cellX, int cellY, double value)       throws RemoteException;

	/**
	 * Code 11; same layout as setCellStringValue, so swapping the two codes would silently route
	 * calls to the other setter.
	 */
	void setCellRawValue(int cellX, int cellY, String value)           throws RemoteException;

	/**
	 * Code 10: two ints then a string that may be null.
	 */
	void setCellStringValue(int cellX, int cellY, String value)        throws RemoteException;

	/**
	 * Code 36; one int.
	 */
	void setColHidden(int col)                                         throws RemoteException;

	/**
	 * Code 38; boolean sent as 1 or 0.
	 */
	void setIsDrawGridLines(boolean isShow)                            throws RemoteException;

	/**
	 * Code 37; boolean sent as 1 or 0.
	 */
	void setIsDrawHeadder(boolean isShow)                              throws RemoteException;

	/**
	 * Code 35; one int.
	 */
	void setRowHidden(int row)                                         throws RemoteException;

	/**
	 * Code 32: nullable range, then start and len as two ints in that order.
	 */
	void setSelection(CellRange cellRange, int start, int len)         throws RemoteException;

	/**
	 * Code 39; boolean sent as 1 or 0.
	 */
	void setSheetHidden(boolean hidden)                                throws RemoteException;

	/**
	 * Code 28; nullable range.
	 */
	void unmergeCells(CellRange cellRange)                             throws RemoteException;

	/**
	 * Receiving side: a concrete subclass supplies the 42 worksheet methods, and Binder hands each
	 * incoming transaction to onTransact; the object is itself the binder given to other
	 * processes, as asBinder returns this.
	 */
	abstract class WorksheetStub extends Binder implements Worksheet {
		/**
		 * Same string as the literal token written by every proxy method and enforced by every
		 * stub case; changing one copy without the others makes enforceInterface reject all calls.
		 */
		private static final String DESCRIPTOR = "cn.wps.moffice.service.spreadsheet.Worksheet";
		/**
		 * One code per interface method, covering 1 through 42 with no gaps or repeats; the proxy
		 * sends the same numbers as literals, so renumbering a constant without its matching
		 * transact call would route calls to the wrong method.
		 */
		static final int TRANSACTION_autoFill                = 40;
		static final int TRANSACTION_autoFilter              = 33;
		static final int TRANSACTION_autoSum                 = 34;
		static final int TRANSACTION_clearCellsContents      = 30;
		static final int TRANSACTION_clearCellsFormat        = 29;
		static final int TRANSACTION_delCol                  = 25;
		static final int TRANSACTION_delCols                 = 24;
		static final int TRANSACTION_delRow                  = 21;
		static final int TRANSACTION_delRows                 = 20;
		static final int TRANSACTION_fillDirection           = 41;
		static final int TRANSACTION_getCellBooleanValue     = 3;
		static final int TRANSACTION_getCellErrorCode        = 5;
		static final int TRANSACTION_getCellIterator         = 1;
		static final int TRANSACTION_getCellNumericValue     = 7;
		static final int TRANSACTION_getCellStringValue      = 9;
		static final int TRANSACTION_getCellValueType        = 2;
		static final int TRANSACTION_getCurrentPageIndex     = 16;
		static final int TRANSACTION_getFormatValue          = 42;
		static final int TRANSACTION_getFormattedCellValue   = 26;
		static final int TRANSACTION_getName                 = 13;
		static final int TRANSACTION_getPageCount            = 17;
		static final int TRANSACTION_getSheetId              = 31;
		static final int TRANSACTION_insCol                  = 23;
		static final int TRANSACTION_insCols                 = 22;
		static final int TRANSACTION_insRow                  = 19;
		static final int TRANSACTION_insRows                 = 18;
		static final int TRANSACTION_isEmpty                 = 12;
		static final int TRANSACTION_mergeCells              = 27;
		static final int TRANSACTION_saveCurrentPage         = 15;
		static final int TRANSACTION_saveToImage             = 14;
		static final int TRANSACTION_setCellBooleanValue     = 4;
		static final int TRANSACTION_setCellErrorCode        = 6;
		static final int TRANSACTION_setCellNumericValue     = 8;
		static final int TRANSACTION_setCellRawValue         = 11;
		static final int TRANSACTION_setCellStringValue      = 10;
		static final int TRANSACTION_setColHidden            = 36;
		static final int TRANSACTION_setIsDrawGridLines      = 38;
		static final int TRANSACTION_setIsDrawHeadder        = 37;
		static final int TRANSACTION_setRowHidden            = 35;
		static final int TRANSACTION_setSelection            = 32;
		static final int TRANSACTION_setSheetHidden          = 39;
		static final int TRANSACTION_unmergeCells            = 28;

		/**
		 * Registering this object under the descriptor makes queryLocalInterface on this binder
		 * return it, which is how asInterface spots a same-process caller.
		 */
		public WorksheetStub() {
			this.attachInterface(this, "cn.wps.moffice.service.spreadsheet.Worksheet");
		}

		/**
		 * Null yields null; a binder whose local interface is a Worksheet is returned as is, so
		 * calls skip marshalling entirely; any other binder gets a new WorksheetProxy on each call
		 * of this method.
		 */
		public static Worksheet asInterface(IBinder iBinder) {
			if (iBinder == null) {
				return null;
			}
			// Returns null for a binder from another process, sending control to the proxy branch
			// below.
			IInterface interface1 = iBinder.queryLocalInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
			if (interface1 != null && interface1 instanceof Worksheet) {
				return (Worksheet) interface1;
			}
			// The proxy holds only the binder, so several proxies made for one binder all reach
			// the same remote object.
			return new WorksheetProxy(iBinder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Scratch value for the boolean-argument cases; it starts false on every call and only
			// one case runs per call, so it becomes true only when that case reads a non-zero int.
			boolean flag = false;
			switch (code) {
			// Codes outside the table go to Binder's own handling, which covers framework-level
			// codes and answers false for unknown ones.
			default:
				return super.onTransact(code, data, reply, flags);
			// Answers a descriptor query without enforcing a token, since the caller is asking
			// which interface this binder speaks.
			case INTERFACE_TRANSACTION:
				reply.writeString("cn.wps.moffice.service.spreadsheet.Worksheet");
				return true;
			case TRANSACTION_getCellIterator: {
				// Each case starts by checking the token the proxy wrote with writeInterfaceToken;
				// a parcel built for another interface throws SecurityException here instead of
				// being misread as arguments.
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				// Java evaluates arguments left to right, so the four readInt calls yield x, y,
				// width and height in the order the proxy wrote them.
				CellIterator cellIterator = getCellIterator(data.readInt(), data.readInt(), data.readInt(),
						data.readInt());
				// The no-exception header must precede the result, because the proxy's
				// readException consumes it before reading the value; if the implementation
				// throws, this line is never reached.
				reply.writeNoException();
				// A null iterator is written as a null binder rather than skipped, keeping the
				// reply layout fixed for the proxy.
				IBinder iBinder = null;
				if (cellIterator != null) {
					iBinder = cellIterator.asBinder();
				}
				reply.writeStrongBinder(iBinder);
				return true;
			}
			case TRANSACTION_getCellValueType: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				int type = getCellValueType(data.readInt(), data.readInt());
				reply.writeNoException();
				reply.writeInt(type);
				return true;
			}
			case TRANSACTION_getCellBooleanValue: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				boolean bval = getCellBooleanValue(data.readInt(), data.readInt());
				reply.writeNoException();
				// Encoded as 1 or 0; the proxy treats any non-zero int as true.
				reply.writeInt(bval ? 1 : 0);
				return true;
			}
			case TRANSACTION_setCellBooleanValue: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				// The coordinates are read into locals first so the boolean int, third on the
				// wire, is read after them; with cx=3, cy=5 and a third int 1, the call becomes
				// setCellBooleanValue(3, 5, true).
				int cx = data.readInt();
				int cy = data.readInt();
				if (data.readInt() != 0)
					flag = true;

				this.setCellBooleanValue(cx, cy, flag);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getCellErrorCode: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				byte errorCode = this.getCellErrorCode(data.readInt(), data.readInt());
				reply.writeNoException();
				// One byte, matching the proxy's readByte.
				reply.writeByte(errorCode);
				return true;
			}
			case TRANSACTION_setCellErrorCode:
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				// Left-to-right evaluation reads both ints before the byte, matching the proxy's
				// write order.
				this.setCellErrorCode(data.readInt(), data.readInt(), data.readByte());
				reply.writeNoException();
				return true;
			case TRANSACTION_getCellNumericValue: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				double numberValue = getCellNumericValue(data.readInt(), data.readInt());
				reply.writeNoException();
				reply.writeDouble(numberValue);
				return true;
			}
			case TRANSACTION_setCellNumericValue:
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				// The double follows the two ints, as the proxy writes it.
				this.setCellNumericValue(data.readInt(), data.readInt(), data.readDouble());
				reply.writeNoException();
				return true;
			case TRANSACTION_getCellStringValue: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				String text = getCellStringValue(data.readInt(), data.readInt());
				reply.writeNoException();
				reply.writeString(text);
				return true;
			}
			case TRANSACTION_setCellStringValue:
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				this.setCellStringValue(data.readInt(), data.readInt(), data.readString());
				reply.writeNoException();
				return true;
			case TRANSACTION_setCellRawValue:
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				// Same layout as the string setter above; only the code selects which setter runs.
				this.setCellRawValue(data.readInt(), data.readInt(), data.readString());
				reply.writeNoException();
				return true;
			case TRANSACTION_isEmpty: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				boolean empty = this.isEmpty();
				reply.writeNoException();
				// Encoded as 1 or 0 for the proxy.
				reply.writeInt(empty ? 1 : 0);
				return true;
			}
			case TRANSACTION_getName: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				String name = getName();
				reply.writeNoException();
				reply.writeString(name);
				return true;
			}
			case TRANSACTION_saveToImage: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				String fname = data.readString();
				// A zero presence int means the caller passed null and wrote no format bytes, so
				// the next read lands directly on the page index.
				PictureFormat pfmt = null;
				if (data.readInt() != 0) {
					pfmt = PictureFormat.CREATOR.createFromParcel(data);
				}
				// Read after the format so that the int and float line up with the proxy's order:
				// string, presence int, optional format, int, float.
				int pgindex = data.readInt();
				float pgscale = data.readFloat();
				boolean result = saveToImage(fname, pfmt, pgindex, pgscale);
				reply.writeNoException();
				reply.writeInt(result ? 1 : 0);
				return true;
			}
			case TRANSACTION_saveCurrentPage: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				String fname2 = data.readString();
				PictureFormat pfmt2 = null;
				if (data.readInt() != 0) {
					pfmt2 = PictureFormat.CREATOR.createFromParcel(data);
				}
				// No page index here, so the float follows the format immediately.
				float pgscale2 = data.readFloat();
				boolean result2 = saveCurrentPage(fname2, pfmt2, pgscale2);
				reply.writeNoException();
				reply.writeInt(result2 ? 1 : 0);
				return true;
			}
			case TRANSACTION_getCurrentPageIndex: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				int pgindex = getCurrentPageIndex();
				reply.writeNoException();
				reply.writeInt(pgindex);
				return true;
			}
			case TRANSACTION_getPageCount: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				int pgcount = getPageCount();
				reply.writeNoException();
				reply.writeInt(pgcount);
				return true;
			}
			case TRANSACTION_insRows:
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				// Start then count, in the order the proxy wrote them.
				this.insRows(data.readInt(), data.readInt());
				reply.writeNoException();
				return true;
			case TRANSACTION_insRow: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				// Nullable range: a non-zero presence int means the CellRange's own fields follow
				// and are rebuilt by its CREATOR; zero leaves rng null.
				CellRange rng = null;
				if (data.readInt() != 0) {
					rng = CellRange.CREATOR.createFromParcel(data);
				}
				this.insRow(rng);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_delRows:
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				// Start then count.
				this.delRows(data.readInt(), data.readInt());
				reply.writeNoException();
				return true;
			case TRANSACTION_delRow: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				CellRange rng = null;
				if (data.readInt() != 0) {
					rng = CellRange.CREATOR.createFromParcel(data);
				}
				this.delRow(rng);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_insCols:
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				// Start then count.
				this.insCols(data.readInt(), data.readInt());
				reply.writeNoException();
				return true;
			case TRANSACTION_insCol: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				CellRange rng = null;
				if (data.readInt() != 0) {
					rng = CellRange.CREATOR.createFromParcel(data);
				}
				this.insCol(rng);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_delCols:
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				// Start then count.
				this.delCols(data.readInt(), data.readInt());
				reply.writeNoException();
				return true;
			case TRANSACTION_delCol: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				CellRange rng = null;
				if (data.readInt() != 0) {
					rng = CellRange.CREATOR.createFromParcel(data);
				}
				this.delCol(rng);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getFormattedCellValue: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				// Two ints in, String out; a null string is written as null.
				String value = getFormattedCellValue(data.readInt(), data.readInt());
				reply.writeNoException();
				reply.writeString(value);
				return true;
			}
			case TRANSACTION_mergeCells: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				CellRange rng = null;
				if (data.readInt() != 0) {
					rng = CellRange.CREATOR.createFromParcel(data);
				}
				this.mergeCells(rng);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_unmergeCells: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				CellRange rng = null;
				if (data.readInt() != 0) {
					rng = CellRange.CREATOR.createFromParcel(data);
				}
				this.unmergeCells(rng);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_clearCellsFormat: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				CellRange rng = null;
				if (data.readInt() != 0) {
					rng = CellRange.CREATOR.createFromParcel(data);
				}
				this.clearCellsFormat(rng);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_clearCellsContents: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				CellRange rng = null;
				if (data.readInt() != 0) {
					rng = CellRange.CREATOR.createFromParcel(data);
				}
				this.clearCellsContents(rng);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getSheetId: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				// Plain int, no interpretation on either side.
				int id = getSheetId();
				reply.writeNoException();
				reply.writeInt(id);
				return true;
			}
			case TRANSACTION_setSelection: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				CellRange rng = null;
				if (data.readInt() != 0) {
					rng = CellRange.CREATOR.createFromParcel(data);
				}
				// The two ints after the range are passed in read order as the second and third
				// arguments, matching the proxy's start then len.
				int h = data.readInt();
				int w = data.readInt();
				this.setSelection(rng, h, w);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_autoFilter: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				CellRange rng = null;
				if (data.readInt() != 0) {
					rng = CellRange.CREATOR.createFromParcel(data);
				}
				// i then j, exactly as written by the proxy after the range.
				int i = data.readInt();
				int j = data.readInt();
				this.autoFilter(rng, i, j);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_autoSum: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				// Read into locals in wire order before the call.
				int v1 = data.readInt();
				int v2 = data.readInt();
				int v3 = data.readInt();
				String s = this.autoSum(v1, v2, v3);
				reply.writeNoException();
				reply.writeString(s);
				return true;
			}
			case TRANSACTION_setRowHidden: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				int row = data.readInt();
				// A single int, no range checks.
				this.setRowHidden(row);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setColHidden: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				int col = data.readInt();
				this.setColHidden(col);
				reply.writeNoException();
				return true;
			}
			// Only this case runs for this code, so flag still holds its starting false unless the
			// incoming int is non-zero.
			case TRANSACTION_setIsDrawHeadder:
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				if (data.readInt() != 0)
					flag = true;

				this.setIsDrawHeadder(flag);
				reply.writeNoException();
				return true;
			case TRANSACTION_setIsDrawGridLines:
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				if (data.readInt() != 0)
					flag = true;

				// Same boolean decoding as above; any non-zero int means true.
				this.setIsDrawGridLines(flag);
				reply.writeNoException();
				return true;
			case TRANSACTION_setSheetHidden:
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				if (data.readInt() != 0)
					flag = true;

				// Same boolean decoding; any non-zero int means true.
				this.setSheetHidden(flag);
				reply.writeNoException();
				return true;
			case TRANSACTION_autoFill: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				// Two nullable ranges in sequence: when the first is null only its zero presence
				// int was written, so the second presence int is the very next read.
				CellRange rng0 = null;
				if (data.readInt() != 0) {
					rng0 = CellRange.CREATOR.createFromParcel(data);
				}
				CellRange rng1 = null;
				if (data.readInt() != 0) {
					rng1 = CellRange.CREATOR.createFromParcel(data);
				}
				this.autoFill(rng0, rng1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_fillDirection: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				// Direction is read before the range, mirroring the proxy's write order for this
				// method.
				int d = data.readInt();
				CellRange rng = null;
				if (data.readInt() != 0) {
					rng = CellRange.CREATOR.createFromParcel(data);
				}
				this.fillDirection(d, rng);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getFormatValue: {
				data.enforceInterface("cn.wps.moffice.service.spreadsheet.Worksheet");
				int row = data.readInt();
				int col = data.readInt();
				// First and second ints go to the implementation in read order, matching the
				// proxy's cellX then cellY.
				String val = this.getFormatValue(row, col);
				reply.writeNoException();
				reply.writeString(val);
				return true;
			}
			}
		}

		/**
		 * Calling side for a binder that may live in another process: every method marshals its
		 * arguments, makes a blocking transaction and unmarshals the reply.
		 */
		public static class WorksheetProxy implements Worksheet {
			/**
			 * Set only in the constructor and used by every call; the proxy keeps no other state.
			 */
			private IBinder mRemote;

			public WorksheetProxy(IBinder iBinder) {
				this.mRemote = iBinder;
			}

			@Override
			public IBinder asBinder() {
				// Returns the wrapped binder, so passing this proxy through another parcel
				// forwards the original remote object rather than the proxy.
				return this.mRemote;
			}

			@Override
			public void autoFill(CellRange atRange, CellRange autoRange) throws RemoteException {
				// Parcels come from a shared pool; each one obtained here must be recycled exactly
				// once, which the finally block does even when transact or readException throws.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					// The token goes first because the stub's enforceInterface reads it before any
					// argument.
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					// Presence int 1 followed by the range's own fields, or 0 alone for null; the
					// stub's readInt at the same position picks the branch.
					if (atRange != null) {
						data.writeInt(1);
						atRange.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					if (autoRange != null) {
						data.writeInt(1);
						autoRange.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// 40 equals TRANSACTION_autoFill; flags 0 makes this a two-way call that
					// blocks until the stub has run and replied.
					this.mRemote.transact(40, data, reply, 0);
					// Rethrows an exception the stub side reported in the reply header; otherwise
					// the call has completed.
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void autoFilter(CellRange cellRange, int i, int j) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					if (cellRange != null) {
						data.writeInt(1);
						cellRange.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					data.writeInt(i);
					data.writeInt(j);
					// 33 equals TRANSACTION_autoFilter.
					this.mRemote.transact(33, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public String autoSum(int i, int j, int k) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String val;

				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(i);
					data.writeInt(j);
					data.writeInt(k);
					// 34 equals TRANSACTION_autoSum.
					this.mRemote.transact(34, data, reply, 0);
					reply.readException();
					// Read before the finally block recycles the reply, since a recycled parcel
					// must not be read; the value is returned afterwards.
					val = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return val;
			}

			@Override
			public void clearCellsContents(CellRange cellRange) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					if (cellRange != null) {
						data.writeInt(1);
						cellRange.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// 30 equals TRANSACTION_clearCellsContents.
					this.mRemote.transact(30, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void clearCellsFormat(CellRange cellRange) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					if (cellRange != null) {
						data.writeInt(1);
						cellRange.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// 29 equals TRANSACTION_clearCellsFormat.
					this.mRemote.transact(29, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void delCol(CellRange cellRange) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					if (cellRange != null) {
						data.writeInt(1);
						cellRange.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// 25 equals TRANSACTION_delCol.
					this.mRemote.transact(25, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void delCols(int startCol, int count) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(startCol);
					data.writeInt(count);
					// 24 equals TRANSACTION_delCols.
					this.mRemote.transact(24, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void delRow(CellRange cellRange) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					if (cellRange != null) {
						data.writeInt(1);
						cellRange.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// 21 equals TRANSACTION_delRow.
					this.mRemote.transact(21, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void delRows(int startRow, int count) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(startRow);
					data.writeInt(count);
					// 20 equals TRANSACTION_delRows.
					this.mRemote.transact(20, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void fillDirection(int direction, CellRange atRange) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					// Direction is written before the range presence int, the order the stub reads
					// them.
					data.writeInt(direction);
					if (atRange != null) {
						data.writeInt(1);
						atRange.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// 41 equals TRANSACTION_fillDirection.
					this.mRemote.transact(41, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean getCellBooleanValue(int cellX, int cellY) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean bval;

				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(cellX);
					data.writeInt(cellY);
					this.mRemote.transact(3, data, reply, 0);
					reply.readException();
					// Any non-zero int counts as true, matching the stub's 1 or 0 encoding.
					bval = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return bval;
			}

			@Override
			public byte getCellErrorCode(int cellX, int cellY) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				byte code;

				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(cellX);
					data.writeInt(cellY);
					this.mRemote.transact(5, data, reply, 0);
					reply.readException();
					// One byte, as the stub wrote it.
					code = reply.readByte();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return code;
			}

			@Override
			public CellIterator getCellIterator(int x, int y, int width, int height) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				CellIterator iter;
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(x);
					data.writeInt(y);
					data.writeInt(width);
					data.writeInt(height);
					// 1 equals TRANSACTION_getCellIterator; four ints precede it in x, y, width,
					// height order.
					this.mRemote.transact(1, data, reply, 0);
					reply.readException();
					// The returned binder is wrapped by the iterator type's own asInterface,
					// giving the caller an object whose calls reach the stub's iterator.
					iter = CellIterator.CellIteratorStub.asInterface(reply.readStrongBinder());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return iter;
			}

			@Override
			public double getCellNumericValue(int cellX, int cellY) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				double numberValue;

				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(cellX);
					data.writeInt(cellY);
					this.mRemote.transact(7, data, reply, 0);
					reply.readException();
					// Read inside the try block so the reply is still live.
					numberValue = reply.readDouble();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return numberValue;
			}

			@Override
			public String getCellStringValue(int cellX, int cellY) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String text;

				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(cellX);
					data.writeInt(cellY);
					// 9 equals TRANSACTION_getCellStringValue.
					this.mRemote.transact(9, data, reply, 0);
					reply.readException();
					text = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return text;
			}

			@Override
			public int getCellValueType(int cellX, int cellY) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int type;

				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(cellX);
					data.writeInt(cellY);
					// 2 equals TRANSACTION_getCellValueType.
					this.mRemote.transact(2, data, reply, 0);
					reply.readException();
					type = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return type;
			}

			@Override
			public int getCurrentPageIndex() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int index;

				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					// 16 equals TRANSACTION_getCurrentPageIndex; only the token is sent.
					this.mRemote.transact(16, data, reply, 0);
					reply.readException();
					index = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return index;
			}

			@Override
			public String getFormatValue(int cellX, int cellY) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String val;

				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(cellX);
					data.writeInt(cellY);
					// 42 equals TRANSACTION_getFormatValue.
					this.mRemote.transact(42, data, reply, 0);
					reply.readException();
					val = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return val;
			}

			@Override
			public String getFormattedCellValue(int cellX, int cellY) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String value;

				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(cellX);
					data.writeInt(cellY);
					// 26 equals TRANSACTION_getFormattedCellValue.
					this.mRemote.transact(26, data, reply, 0);
					reply.readException();
					value = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return value;
			}

			/**
			 * Not part of Worksheet; returns the same token the proxy writes on each call.
			 */
			public String getInterfaceDescriptor() {
				return "cn.wps.moffice.service.spreadsheet.Worksheet";
			}

			@Override
			public String getName() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String name;

				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					// 13 equals TRANSACTION_getName; only the token is sent.
					this.mRemote.transact(13, data, reply, 0);
					reply.readException();
					name = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return name;
			}

			@Override
			public int getPageCount() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int count;

				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					// 17 equals TRANSACTION_getPageCount.
					this.mRemote.transact(17, data, reply, 0);
					reply.readException();
					count = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return count;
			}

			@Override
			public int getSheetId() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				int id;

				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					// 31 equals TRANSACTION_getSheetId.
					this.mRemote.transact(31, data, reply, 0);
					reply.readException();
					id = reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return id;
			}

			@Override
			public void insCol(CellRange cellRange) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					if (cellRange != null) {
						data.writeInt(1);
						cellRange.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// 23 equals TRANSACTION_insCol.
					this.mRemote.transact(23, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void insCols(int startCol, int count) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(startCol);
					data.writeInt(count);
					// 22 equals TRANSACTION_insCols.
					this.mRemote.transact(22, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void insRow(CellRange cellRange) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					if (cellRange != null) {
						data.writeInt(1);
						cellRange.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// 19 equals TRANSACTION_insRow.
					this.mRemote.transact(19, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void insRows(int startRow, int count) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(startRow);
					data.writeInt(count);
					// 18 equals TRANSACTION_insRows.
					this.mRemote.transact(18, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean isEmpty() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean empty;

				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					this.mRemote.transact(12, data, reply, 0);
					reply.readException();
					// Non-zero means true, matching the stub's 1 or 0.
					empty = reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
				return empty;
			}

			@Override
			public void mergeCells(CellRange cellRange) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					if (cellRange != null) {
						data.writeInt(1);
						cellRange.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// 27 equals TRANSACTION_mergeCells.
					this.mRemote.transact(27, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean saveCurrentPage(String fname, PictureFormat format, float quality)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeString(fname);
					if (format != null) {
						data.writeInt(1);
						format.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// The float follows the format directly, with no page index for this method.
					data.writeFloat(quality);
					this.mRemote.transact(15, data, reply, 0);
					reply.readException();
					// Returning inside try still runs finally, so the result is read first and the
					// parcels are recycled afterwards.
					return reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean saveToImage(String fname, PictureFormat format, int pgindex, float scale) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeString(fname);
					if (format != null) {
						data.writeInt(1);
						format.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// The page index goes between the format and the float; with a null format the
					// parcel holds token, name, 0, index, float, and the stub reads it the same
					// way.
					data.writeInt(pgindex);
					data.writeFloat(scale);
					this.mRemote.transact(14, data, reply, 0);
					reply.readException();
					// Same return-inside-try pattern as saveCurrentPage; 14 equals
					// TRANSACTION_saveToImage.
					return reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setCellBooleanValue(int cellX, int cellY, boolean value) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(cellX);
					data.writeInt(cellY);
					// Encoded as 1 or 0; the stub turns any non-zero int into true.
					data.writeInt(value?1:0);
					this.mRemote.transact(4, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setCellErrorCode(int cellX, int cellY, byte value) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(cellX);
					data.writeInt(cellY);
					// Written as a single byte, which the stub reads with readByte.
					data.writeByte(value);
					this.mRemote.transact(6, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setCellNumericValue(int cellX, int cellY, double value) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(cellX);
					data.writeInt(cellY);
					// 8 equals TRANSACTION_setCellNumericValue, sent next.
					data.writeDouble(value);
					this.mRemote.transact(8, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setCellRawValue(int cellX, int cellY, String value) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(cellX);
					data.writeInt(cellY);
					// A null value is allowed and arrives as null; 11 equals
					// TRANSACTION_setCellRawValue.
					data.writeString(value);
					this.mRemote.transact(11, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setCellStringValue(int cellX, int cellY, String value) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(cellX);
					data.writeInt(cellY);
					// 10 equals TRANSACTION_setCellStringValue, sent next.
					data.writeString(value);
					this.mRemote.transact(10, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setColHidden(int col) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(col);
					// 36 equals TRANSACTION_setColHidden.
					this.mRemote.transact(36, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setIsDrawGridLines(boolean isShow) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					// 1 or 0; 38 equals TRANSACTION_setIsDrawGridLines.
					data.writeInt(isShow?1:0);
					this.mRemote.transact(38, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setIsDrawHeadder(boolean isShow) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					// 1 or 0; 37 equals TRANSACTION_setIsDrawHeadder.
					data.writeInt(isShow?1:0);
					this.mRemote.transact(37, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setRowHidden(int row) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					data.writeInt(row);
					// 35 equals TRANSACTION_setRowHidden.
					this.mRemote.transact(35, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setSelection(CellRange cellRange, int start, int len) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					if (cellRange != null) {
						data.writeInt(1);
						cellRange.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// start then len after the range, which the stub passes on as the second and
					// third arguments.
					data.writeInt(start);
					data.writeInt(len);
					this.mRemote.transact(32, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setSheetHidden(boolean hidden) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					// 1 or 0; 39 equals TRANSACTION_setSheetHidden.
					data.writeInt(hidden?1:0);
					this.mRemote.transact(39, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void unmergeCells(CellRange cellRange) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken("cn.wps.moffice.service.spreadsheet.Worksheet");
					if (cellRange != null) {
						data.writeInt(1);
						cellRange.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// 28 equals TRANSACTION_unmergeCells.
					this.mRemote.transact(28, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
