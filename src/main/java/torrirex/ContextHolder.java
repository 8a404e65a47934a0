/*
 * Holds one process-wide application Context, stored by the first non-null setContext call;
 * getInstance returns null until then.
 */
package torrirex;

import android.content.Context;

public class ContextHolder {

    private static Context context;

    public static Context getInstance() {
        return context;
    }

    public static void setContext(Context context) {
        if (context != null && ContextHolder.context == null) {
            ContextHolder.context = context.getApplicationContext();
        }
    }

}
