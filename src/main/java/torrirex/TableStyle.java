/*
 * Defines a table style reachable over Android Binder IPC, with objects for condition style, font,
 * paragraph format, shading and borders, plus float padding and spacing values. Stub is the
 * service side: Binder hands each incoming call to onTransact, which checks the interface token,
 * reads the arguments, calls the abstract method a subclass supplies and writes the reply. Proxy
 * is the client side: each method fills a Parcel with the token and arguments, sends it through
 * transact under the matching code and reads the reply back. asInterface picks between a local
 * Stub object and a new Proxy.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import cn.wps.moffice.service.doc.ConditionCode;

public interface TableStyle extends IInterface
{
	/**
	 * Subclasses implement the abstract getters and setters. The constructor registers the object
	 * under DESCRIPTOR before any call can arrive.
	 */
	public static abstract class Stub extends Binder implements TableStyle
	{
		/**
		 * Proxy writes this token at the head of every request, and onTransact checks it with
		 * enforceInterface, so both sides must hold the identical string or the call is rejected.
		 */
		private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.table.TableStyle";
		/**
		 * Each code names one method on the wire and must be the same in Proxy and onTransact. The
		 * codes run from 1 to 15 without gaps, and changing one breaks callers built against the
		 * old numbering.
		 */
		static final int TRANSACTION_getBorders = 5;
		static final int TRANSACTION_getBottomPadding = 12;
		static final int TRANSACTION_getConditionStyle = 1;
		static final int TRANSACTION_getFont = 2;
		static final int TRANSACTION_getLeftPadding = 6;
		static final int TRANSACTION_getParagraphFormat = 3;
		static final int TRANSACTION_getRightPadding = 10;
		static final int TRANSACTION_getShading = 4;
		static final int TRANSACTION_getSpacing = 14;
		static final int TRANSACTION_getTopPadding = 8;
		static final int TRANSACTION_setBottomPadding = 13;
		static final int TRANSACTION_setLeftPadding = 7;
		static final int TRANSACTION_setRightPadding = 11;
		static final int TRANSACTION_setSpacing = 15;
		static final int TRANSACTION_setTopPadding = 9;
		
		public Stub ()
		{
			super ();
			// Registering here lets queryLocalInterface in the same process return this object,
			// which is how asInterface skips parceling for local callers.
			attachInterface(this, DESCRIPTOR);
		}
		
		/**
		 * Returns null for a null binder, and the object itself when it lives in this process and
		 * implements TableStyle. Otherwise it returns a fresh Proxy around the binder, so two
		 * calls with the same remote binder give two distinct Proxy objects.
		 */
		public static TableStyle asInterface (IBinder obj)
		{
			if (obj == null)
				return null;
			IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
			if (iInterface != null && iInterface instanceof TableStyle)
				return (TableStyle) iInterface;
			return new Proxy(obj);
		}
		
		@Override
		public IBinder asBinder()
		{
			return this;
		}
		
		/**
		 * Every handled case reads the request in the order Proxy wrote it, runs the
		 * implementation, and then calls writeNoException before writing any result, so the
		 * proxy's readException sees the success marker first. Handled codes return true.
		 */
		@Override
		public boolean onTransact (int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			boolean ret;
			
			switch (code)
			{
				case TRANSACTION_getConditionStyle:
					data.enforceInterface(DESCRIPTOR);
					IBinder binder;
					ConditionCode conditionCode;
					ConditionStyle conditionStyle;
					
					// A leading int says whether a ConditionCode follows. Proxy writes 0 for a
					// null index, so this branch yields null and the implementation receives null;
					// any nonzero value, which Proxy writes as 1, means the parcelable follows.
					if (data.readInt() != 0)
						conditionCode = ConditionCode.CREATOR.createFromParcel(data);
					else
						conditionCode = null;
					conditionStyle = getConditionStyle(conditionCode);
					reply.writeNoException();
					
					// Object results travel as binder references, not copies, and a null result is
					// written as a null binder.
					if (conditionStyle != null)
						binder = conditionStyle.asBinder();
					else
						binder = null;
					reply.writeStrongBinder(binder);
					return true;
					
				// Font, paragraph format, shading and borders repeat the pattern above without an
				// argument.
				case TRANSACTION_getFont:
					data.enforceInterface(DESCRIPTOR);
					Font font;
					IBinder binder1;
					font = getFont();
					reply.writeNoException();
					
					if (font != null)
						binder1 = font.asBinder();
					else
						binder1 = null;
					reply.writeStrongBinder(binder1);
					return true;
					
				case TRANSACTION_getParagraphFormat:
					data.enforceInterface(DESCRIPTOR);
					ParagraphFormat paragraphformat;
					IBinder binder2;
					paragraphformat = getParagraphFormat();
					reply.writeNoException();
					
					if (paragraphformat != null)
						binder2 = paragraphformat.asBinder();
					else
						binder2 = null;
					reply.writeStrongBinder(binder2);
					return true;
					
				case TRANSACTION_getShading:
					data.enforceInterface(DESCRIPTOR);
					Shading shading;
					IBinder binder3;
					shading = getShading();
					reply.writeNoException();
					
					if (shading != null)
						binder3 = shading.asBinder();
					else
						binder3 = null;
					reply.writeStrongBinder(binder3);
					return true;
					
				case TRANSACTION_getBorders:
					data.enforceInterface(DESCRIPTOR);
					Borders borders;
					IBinder binder4;
					borders = getBorders();
					reply.writeNoException();
					
					if (borders != null)
						binder4 = borders.asBinder();
					else
						binder4 = null;
					reply.writeStrongBinder(binder4);
					return true;
					
				// Float getters write the value after the success marker, while each setter reads
				// a single float and replies with the marker only. For example,
				// setLeftPadding(12.5f) on a Proxy arrives here as readFloat() returning 12.5.
				case TRANSACTION_getLeftPadding:
					data.enforceInterface(DESCRIPTOR);
					float leftpadding;
					leftpadding = getLeftPadding();
					reply.writeNoException();
					reply.writeFloat(leftpadding);
					return true;
					
				case TRANSACTION_setLeftPadding:
					data.enforceInterface(DESCRIPTOR);
					setLeftPadding(data.readFloat());
					reply.writeNoException();
					return true;
					
				case TRANSACTION_getTopPadding:
					data.enforceInterface(DESCRIPTOR);
					float toppadding;
					toppadding = getTopPadding();
					reply.writeNoException();
					reply.writeFloat(toppadding);
					return true;
					
				case TRANSACTION_setTopPadding:
					data.enforceInterface(DESCRIPTOR);
					setTopPadding(data.readFloat());
					reply.writeNoException();
					return true;
					
				case TRANSACTION_getRightPadding:
					data.enforceInterface(DESCRIPTOR);
					float rightpadding;
					rightpadding = getRightPadding();
					reply.writeNoException();
					reply.writeFloat(rightpadding);
					return true;
					
				case TRANSACTION_setRightPadding:
					data.enforceInterface(DESCRIPTOR);
					setRightPadding(data.readFloat());
					reply.writeNoException();
					return true;
					
				case TRANSACTION_getBottomPadding:
					data.enforceInterface(DESCRIPTOR);
					float bottompadding;
					bottompadding = getBottomPadding();
					reply.writeNoException();
					reply.writeFloat(bottompadding);
					return true;
					
				case TRANSACTION_setBottomPadding:
					data.enforceInterface(DESCRIPTOR);
					setBottomPadding(data.readFloat());
					reply.writeNoException();
					return true;
					
				case TRANSACTION_getSpacing:
					data.enforceInterface(DESCRIPTOR);
					float spacing;
					spacing = getSpacing();
					reply.writeNoException();
					reply.writeFloat(spacing);
					return true;
					
				case TRANSACTION_setSpacing:
					data.enforceInterface(DESCRIPTOR);
					setSpacing(data.readFloat());
					reply.writeNoException();
					return true;
					
				// Binder's built-in descriptor query is answered with DESCRIPTOR and, unlike the
				// other cases, without enforceInterface.
				case INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;
					
				// Codes not listed here go to Binder.onTransact, and its return value is passed
				// back as is.
				default:
					ret = super.onTransact (code, data, reply, flags);
					break;
			}
			return ret;
		}
		
		/**
		 * Client side: each method obtains a request and a reply Parcel and writes DESCRIPTOR,
		 * then the arguments. It calls transact with flags 0 so it waits for the reply, rethrows
		 * any remote exception through readException, reads the result, and recycles both parcels
		 * in a finally block.
		 */
		public static class Proxy implements TableStyle
		{
			/**
			 * This is the binder every call goes to; it is assigned once in the constructor.
			 */
			private IBinder mRemote;
			
			public Proxy (IBinder binder)
			{
				mRemote = binder;
			}
			
			@Override
			public IBinder asBinder()
			{
				// Returns the remote binder, not this Proxy, so handing it to another process
				// passes on the original reference.
				return mRemote;
			}
			
			@Override
			public Borders getBorders() throws RemoteException
			{
				Borders iInterface;
				Parcel data;
				Parcel reply;
				IBinder iBinder;
				
				// Pooled parcels must be given back with recycle, and the finally below does that
				// even when transact or readException throws.
				data = Parcel.obtain();
				reply = Parcel.obtain();
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getBorders, data, reply, 0);
					// Must come before reading the result, because the stub writes the exception
					// or success marker ahead of it.
					reply.readException();
					iBinder = reply.readStrongBinder();
					// Converts the returned reference into a Borders through that type's
					// Stub.asInterface, the counterpart of asBinder on the stub side.
					iInterface = Borders.Stub.asInterface(iBinder);
				} finally {
					reply.recycle();
					data.recycle();
				}
				// The result was taken out of reply before recycling, so returning it here does
				// not read the recycled parcel.
				return iInterface;
			}
			
			@Override
			public float getBottomPadding() throws RemoteException
			{
				float f;
				Parcel data;
				Parcel reply;
				
				data = Parcel.obtain();
				reply = Parcel.obtain();
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getBottomPadding, data, reply, 0);
					reply.readException();
					f =  reply.readFloat();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return f;
			}
			
			@Override
			public ConditionStyle getConditionStyle(ConditionCode index) throws RemoteException
			{
				ConditionStyle iInterface;
				Parcel data;
				Parcel reply;
				
				data = Parcel.obtain();
				reply = Parcel.obtain();
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// Encodes the optional argument with a flag: null writes only 0, and anything
					// else writes 1 followed by the parcelable, matching the readInt test in
					// onTransact.
					if (index != null)
					{
						data.writeInt(1);
						// Flags 0 is passed to writeToParcel, and the stub rebuilds the object
						// with ConditionCode.CREATOR.
						index.writeToParcel(data, 0);
					} else
					{
						data.writeInt(0);
					}
					mRemote.transact(TRANSACTION_getConditionStyle, data, reply, 0);
					reply.readException();
					iInterface = ConditionStyle.Stub.asInterface(reply.readStrongBinder());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return iInterface;
			}
			
			@Override
			public Font getFont() throws RemoteException
			{
				Font iInterface;
				Parcel data;
				Parcel reply;
				
				data = Parcel.obtain();
				reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getFont, data, reply, 0);
					reply.readException();
					iInterface = Font.Stub.asInterface(reply.readStrongBinder());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return iInterface;
			}
			
			/**
			 * Not part of TableStyle; it exposes the same token that every request starts with.
			 */
			public String getInterfaceDescriptor ()
			{
				return DESCRIPTOR;
			}
			
			@Override
			public float getLeftPadding() throws RemoteException
			{
				float f;
				Parcel data;
				Parcel reply;
				
				data = Parcel.obtain();
				reply = Parcel.obtain();
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getLeftPadding, data, reply, 0);
					reply.readException();
					f = reply.readFloat();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return f;
			}
			
			@Override
			public ParagraphFormat getParagraphFormat() throws RemoteException
			{
				ParagraphFormat iInterface;
				Parcel data;
				Parcel reply;
				
				data = Parcel.obtain();
				reply = Parcel.obtain();
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getParagraphFormat, data, reply, 0);
					reply.readException();
					iInterface = ParagraphFormat.Stub.asInterface(reply.readStrongBinder());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return iInterface;
			}
			
			@Override
			public float getRightPadding() throws RemoteException
			{
				float f;
				Parcel data;
				Parcel reply;
				
				data = Parcel.obtain();
				reply = Parcel.obtain();
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getRightPadding, data, reply, 0);
					reply.readException();
					f = reply.readFloat();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return f;
			}
			
			@Override
			public Shading getShading() throws RemoteException
			{
				Shading iInterface;
				Parcel data;
				Parcel reply;
				
				data = Parcel.obtain();
				reply = Parcel.obtain();
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getShading, data, reply, 0);
					reply.readException();
					iInterface = Shading.Stub.asInterface(reply.readStrongBinder());
				} finally {
					reply.recycle();
					data.recycle();
				}
				return iInterface;
			}
			
			@Override
			public float getSpacing() throws RemoteException
			{
				float f;
				Parcel data;
				Parcel reply;
				
				data = Parcel.obtain();
				reply = Parcel.obtain();
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getSpacing, data, reply, 0);
					reply.readException();
					f = reply.readFloat();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return f;
			}
			
			@Override
			public float getTopPadding() throws RemoteException
			{
				float f;
				Parcel data;
				Parcel reply;
				
				data = Parcel.obtain();
				reply = Parcel.obtain();
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getTopPadding, data, reply, 0);
					reply.readException();
					f = reply.readFloat();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return f;
			}
			
			/**
			 * Setters send the token and one float. The reply holds only the success marker, so
			 * readException is its only read, and a remote failure surfaces here as an exception.
			 */
			@Override
			public void setBottomPadding(float padding) throws RemoteException
			{
				Parcel data;
				Parcel reply;
				
				data = Parcel.obtain();
				reply = Parcel.obtain();
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// The argument follows the token, in the order onTransact reads them:
					// enforceInterface, then readFloat.
					data.writeFloat(padding);
					mRemote.transact(TRANSACTION_setBottomPadding, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			
			@Override
			public void setLeftPadding(float padding) throws RemoteException
			{
				Parcel data;
				Parcel reply;
				
				data = Parcel.obtain();
				reply = Parcel.obtain();
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeFloat(padding);
					mRemote.transact(TRANSACTION_setLeftPadding, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			
			@Override
			public void setRightPadding(float padding) throws RemoteException
			{
				Parcel data;
				Parcel reply;
				
				data = Parcel.obtain();
				reply = Parcel.obtain();
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeFloat(padding);
					mRemote.transact(TRANSACTION_setRightPadding, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			
			@Override
			public void setSpacing(float spacing) throws RemoteException
			{
				Parcel data;
				Parcel reply;
				
				data = Parcel.obtain();
				reply = Parcel.obtain();
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeFloat(spacing);
					mRemote.transact(TRANSACTION_setSpacing, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
			
			/**
			 * As with the other setters, the value is sent unchanged; neither Proxy nor Stub
			 * checks its range.
			 */
			@Override
			public void setTopPadding(float padding) throws RemoteException
			{
				Parcel data;
				Parcel reply;
				
				data = Parcel.obtain();
				reply = Parcel.obtain();
				
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeFloat(padding);
					mRemote.transact(TRANSACTION_setTopPadding, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
	
	/**
	 * A null index is allowed: it crosses the process boundary as a 0 flag and reaches the
	 * implementation as null.
	 */
	public abstract ConditionStyle getConditionStyle(ConditionCode index) throws RemoteException;
	
	/**
	 * Object getters may return null, which the stub writes as a null binder reference.
	 */
	public abstract Font getFont() throws RemoteException;
	
	public abstract ParagraphFormat getParagraphFormat() throws RemoteException;
	
	public abstract Shading getShading() throws RemoteException;
	
	public abstract Borders getBorders() throws RemoteException;
	
	/**
	 * Padding values cross the wire as raw floats, with no unit conversion or range check in Stub
	 * or Proxy.
	 */
	public abstract float getLeftPadding() throws RemoteException;
	
	public abstract float getTopPadding() throws RemoteException;
	
	public abstract float getRightPadding() throws RemoteException;
	
	public abstract float getBottomPadding() throws RemoteException;
	
	public abstract void setLeftPadding(float value) throws RemoteException;
	
	public abstract void setTopPadding(float value) throws RemoteException;
	
	public abstract void setRightPadding(float value) throws RemoteException;
	
	public abstract void setBottomPadding(float value) throws RemoteException;
	
	public abstract float getSpacing() throws RemoteException;
	
	public abstract void setSpacing(float value) throws RemoteException;
	
}
