/*
 * Android Binder interface with no operations beyond IInterface, plus its local stub and remote
 * proxy. asInterface returns the local FillStub when the binder lives in this process and
 * otherwise wraps it in a FillProxy. The stub answers only the descriptor query and hands other
 * codes to Binder.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface FillFormat extends IInterface {
	abstract class FillStub extends Binder implements FillFormat {
		/**
		 * Must equal the string the proxy reports, or the local lookup and descriptor queries no
		 * longer match.
		 */
		private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.Fill";

		public FillStub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder yields null rather than a proxy.
		 */
		public static FillFormat asInterface(IBinder binder) {
			Object result;
			if (binder == null) {
				result = null;
			} else {
				IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
				// A local object of another interface type is not cast; it gets a proxy instead.
				if ((localInterface == null) || !(localInterface instanceof FillFormat)) {
					result = new FillProxy(binder);
				} else {
					result = ((FillFormat)localInterface);
				}
			}

			return ((FillFormat)result);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			boolean intResult = true;
			// INTERFACE_TRANSACTION: answer with the interface descriptor
			if (code == 1598968902) {
				reply.writeString(DESCRIPTOR);
			} else {
				intResult = super.onTransact(code, data, reply, flags);
			}

			return intResult;
		}

		public static class FillProxy implements FillFormat {
			private IBinder mRemote;

			public FillProxy(IBinder remote) {
				super();
				// Holds the remote binder only; this proxy sends no transactions of its own.
				this.mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			public String getInterfaceDescriptor() {
				return "cn.wps.moffice.service.doc.Fill";
			}
		}
	}
}
