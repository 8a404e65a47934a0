/*
 * Declares a Binder interface with no methods of its own, plus a stub base class for the service
 * side and a proxy for callers. asInterface turns an IBinder into this interface: it prefers the
 * local object and otherwise wraps the binder in the proxy. The stub answers only the descriptor
 * query and forwards every other transaction code to Binder.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface GlowFormatService extends IInterface {

	public static abstract class GlowFormatStub extends Binder implements GlowFormatService {

		private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.GlowFormat";

		public GlowFormatStub() {
			// Registers this object under DESCRIPTOR so that queryLocalInterface on the same
			// binder, in the same process, returns it directly.
			attachInterface(this, DESCRIPTOR);
		}

		public static GlowFormatService asInterface(IBinder o) {
            if (o == null) {
                return null;
            }
            IInterface iin = o.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof GlowFormatService)) {
                return (GlowFormatService) iin;
            }
            // A remote binder, or a local one registered as some other interface, gets the proxy.
            return new GlowFormatProxy(o);
        }
		
		@Override
        public IBinder asBinder() {
            return this;
        }
		
		@Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            
            }
            return super.onTransact(code, data, reply, flags);
        }
		
		public static class GlowFormatProxy implements GlowFormatService {

			private IBinder mRemote;

            public GlowFormatProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
			
		}

		
	}

}
