/*
 * Binder interface for a remote table-of-contents service. The stub answers descriptor queries on
 * the service side, and asInterface gives callers either the local object or a proxy around a
 * remote IBinder.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * WPS 文档目录接口.
 */
public interface TablesOfContentsInterface extends IInterface {
	
	public static abstract class TablesOfContentsStub extends Binder implements TablesOfContentsInterface {
		
		/**
		 * Both sides must use the same string, because asInterface and the descriptor query match
		 * against it.
		 */
		private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.TablesOfContents";
		
		public TablesOfContentsStub() {
			// Registering here lets queryLocalInterface return this object to callers in the same
			// process.
			this.attachInterface(this, TablesOfContentsStub.DESCRIPTOR);
		}
		
		/**
		 * Cast an IBinder object into an cn.wps.moffice.service.doc.TablesOfContents interface,
		 * generating a proxy if needed.
		 */
		public static TablesOfContentsInterface asInterface(IBinder obj) {
			// A null binder yields null, not a proxy.
			if (obj == null) {
				return null;
			}
			IInterface iinterface = obj.queryLocalInterface(TablesOfContentsStub.DESCRIPTOR);
			// Same-process case: the binder already implements the interface, so it is returned
			// with no marshalling.
			if ((iinterface != null) && (iinterface instanceof TablesOfContentsInterface)) {
				return (TablesOfContentsInterface) iinterface;
			}
			// Otherwise calls cross processes, so the binder is wrapped in a proxy.
			return new TablesOfContentsProxy(obj);
		}
		
		@Override
		public IBinder asBinder() {
			return this;
		}
		
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// Replies with this interface's descriptor so the caller can confirm what it is bound
			// to.
			case INTERFACE_TRANSACTION:
				reply.writeString(TablesOfContentsStub.DESCRIPTOR);
				return true;
			default:
				// Every other code goes to Binder's default handling.
				return super.onTransact(code, data, reply, flags);
			}
		}
		
		public static class TablesOfContentsProxy implements TablesOfContentsInterface {
			
			private IBinder mRemote;
			
			public TablesOfContentsProxy(IBinder remote) {
				this.mRemote = remote;
			}
			
			@Override
			public IBinder asBinder() {
				// Returns the wrapped remote binder, not this proxy.
				return mRemote;
			}
			
			public String getInterfaceDescriptor() {
				return TablesOfContentsStub.DESCRIPTOR;
			}
		}
	}
}
