/*
 * Defines a Binder interface with no calls of its own. FramesStub is the local side, registered
 * under a fixed descriptor string, and asInterface gives callers either that local object or a
 * FramesProxy that wraps a remote binder.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface FramesInterface extends IInterface {
    abstract class FramesStub extends Binder implements FramesInterface {
        private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.Frames";

        public FramesStub() {
            // Registering under the descriptor lets queryLocalInterface return this object to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static FramesInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A matching local object is used directly, any other binder gets a new proxy, and a
            // null binder gives null.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof FramesInterface)) {
                return new FramesProxy(iBinder);
            }
            return (FramesInterface) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Only this code is answered, by writing the descriptor into the reply; every other
            // code goes to Binder's default handling.
            if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            parcel2.writeString(DESCRIPTOR);
            return true;
        }

        public static class FramesProxy implements FramesInterface {
            private IBinder mRemote;

            public FramesProxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return FramesStub.DESCRIPTOR;
            }
        }
    }
}
