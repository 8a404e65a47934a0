/*
 * Binder interface with a Stub for the service side and Proxy2 for callers; asInterface chooses
 * between the local object and a proxy. Stub handles only the descriptor query, and the interface
 * declares no methods of its own.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TextColumnService extends IInterface {
   abstract class Stub extends Binder implements TextColumnService {
      private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.TextColumn2";
      public Stub() {
         // Registering under the descriptor lets queryLocalInterface return this object when
         // caller and service run in the same process.
         this.attachInterface(this, "cn.wps.moffice.service.doc.TextColumn2");
      }

      public static TextColumnService asInterface(IBinder binder) {
         // A null binder yields null rather than a proxy.
         if(binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("cn.wps.moffice.service.doc.TextColumn2");
            // A local object of the right type is used directly; any other binder is wrapped in
            // Proxy2, which forwards nothing beyond asBinder.
            return localInterface != null && localInterface instanceof TextColumnService?(TextColumnService)localInterface: new Proxy2(binder);
         }
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      @Override
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         // INTERFACE_TRANSACTION: answer with the interface descriptor
         case 1598968902:
            reply.writeString("cn.wps.moffice.service.doc.TextColumn2");
            return true;
         default:
            // Any other transaction code falls through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
         }
      }

      public static class Proxy2 implements TextColumnService {
         private IBinder mRemote;

         public Proxy2(IBinder remote) {
            this.mRemote = remote;
         }

         @Override
         public IBinder asBinder() {
            // Returns the wrapped remote binder rather than the proxy itself.
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "cn.wps.moffice.service.doc.TextColumn2";
         }
      }
   }
}
