/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): its text effect
 * format AIDL interface, known in torrirex under this name. Only what ShapeRange and InlineShape
 * call: the interface and its stub's asInterface, which hands back an object of this process; a
 * binder of another process has no proxy here and gives null.
 */
package torrirex;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface TextEffectFormat extends IInterface {
    abstract class Stub extends Binder implements TextEffectFormat {
        private static final String DESCRIPTOR = TextEffectFormat.class.getName();

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TextEffectFormat asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof TextEffectFormat ? (TextEffectFormat) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
