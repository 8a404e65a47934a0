/*
 * Defines a Binder interface with a service-side Stub and a client-side Proxy2. Callers hand a
 * received IBinder to asInterface, which returns the same-process Stub when one is registered
 * under the descriptor and otherwise wraps the binder in Proxy2. Stub answers only the descriptor
 * query itself.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface FormFields extends IInterface {
	public abstract static class Stub extends Binder implements FormFields {
		private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.FormFields";

		public Stub() {
			super();
			// Registers this object under the descriptor so that queryLocalInterface in
			// asInterface finds it for same-process callers.
			this.attachInterface(this, "cn.wps.moffice.service.doc.FormFields");
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		public static FormFields asInterface(IBinder iBinder) {
			if (iBinder == null) {
				return null;
			}
			IInterface iInterface = iBinder.queryLocalInterface("cn.wps.moffice.service.doc.FormFields");
			if (iInterface == null || !(iInterface instanceof FormFields)) {
				return new Proxy2(iBinder);
			}
			return (FormFields) iInterface;
		}

		@Override
		public boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
			// 1598968902 is the interface descriptor query transaction
			if (n != 1598968902) {
				// Other transaction codes fall through to Binder's default handling.
				return super.onTransact(n, parcel, parcel2, n2);
			}
			// Replies with the descriptor so that a remote caller can confirm which interface it
			// reached.
			parcel2.writeString("cn.wps.moffice.service.doc.FormFields");
			return true;
		}

		public static class Proxy2 implements FormFields {
			private IBinder mRemote;

			public Proxy2(IBinder iBinder) {
				this.mRemote = iBinder;
			}

			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			public String getInterfaceDescriptor() {
				return "cn.wps.moffice.service.doc.FormFields";
			}
		}

	}

}
