/*
 * Binder interface for cross-process calls, tied to its remote peer by the shared descriptor
 * string. asInterface returns the in-process object when the binder belongs to this process.
 * Otherwise it wraps the binder in a Proxy2 that only keeps the remote binder. The interface
 * declares no calls of its own, so the stub answers just the descriptor query and passes all other
 * codes to Binder.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Hyperlinks extends IInterface
{
  	public static abstract class Stub extends Binder implements Hyperlinks
  	{
		private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.Hyperlinks";

		/** Construct the stub at attach it to the interface. */
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an Hyperlinks interface,
		 * generating a proxy if needed.
		 */
		public static Hyperlinks asInterface(IBinder obj)
	    {
			if ((obj == null))
			{return null;}

	       	IInterface iin = obj.queryLocalInterface(DESCRIPTOR);

			// A local object that does not implement this interface falls back to a proxy.
			if (((iin != null) && (iin instanceof Hyperlinks)))
			{return ((Hyperlinks) iin);}

   			return new Hyperlinks.Stub.Proxy2(obj);
	    }

		@Override
		public IBinder asBinder()
		{return this;}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException
		{
			switch (code)
			{
				case INTERFACE_TRANSACTION:
					reply.writeString(DESCRIPTOR);
					return true;
			}

			return super.onTransact(code, data, reply, flags);
		}

		public static class Proxy2 implements Hyperlinks
		{
			//远程服务的IBinder对象
			private IBinder mRemote;

    public Proxy2(IBinder remote)
			{mRemote = remote;}

			@Override
			public IBinder asBinder()
			{return mRemote;}

			public String getInterfaceDescriptor()
			{return DESCRIPTOR;}

		}
	}

}
