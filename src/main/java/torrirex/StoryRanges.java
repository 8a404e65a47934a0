/*
 * Binder plumbing for a remote interface identified by a fixed descriptor string. Stub is the
 * service side: it registers itself under that descriptor, answers only the interface-descriptor
 * query, and hands every other code to Binder. asInterface is the client entry point. It returns
 * the local object when the binder lives in this process and otherwise wraps the binder in Proxy2,
 * which just holds it.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface StoryRanges extends IInterface {
   static public abstract class Stub extends Binder implements StoryRanges
   {
      private static final String DESCRIPTOR = "cn.wps.moffice.service.doc.StoryRanges";
      /** Construct the stub at attach it to the interface. */
      public Stub()
      {
         this.attachInterface(this, DESCRIPTOR);
      }
      
      /**
       * Cast an IBinder object into an StoryRanges interface,
       * generating a proxy if needed.
       */
      public static StoryRanges asInterface(IBinder obj)
      {
         if ((obj==null)) {
            return null;
         }
         // This finds an object only when the Stub constructor's attachInterface ran in this
         // process; a remote binder yields null.
         IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
         if (((iin!=null)&&(iin instanceof StoryRanges))) {
            return ((StoryRanges)iin);
         }
         return new Proxy2(obj);
      }
      
      public IBinder asBinder()
      {
         return this;
      }
      
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
          switch (code)
          {
            case INTERFACE_TRANSACTION:
            {
               // This answers the standard query clients use to check which interface a binder
               // speaks.
               reply.writeString(DESCRIPTOR);
               return true;
            }
          }
          return super.onTransact(code, data, reply, flags);
      }
     
       public static class Proxy2 implements StoryRanges
       {
          private IBinder mRemote;
          
          public Proxy2(IBinder remote)
          {
             mRemote = remote;
          }
          
          public IBinder asBinder()
          {
             return mRemote;
          }
          
          public String getInterfaceDescriptor()
          {
             return DESCRIPTOR;
          }
       }     
   }
}
