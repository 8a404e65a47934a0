/*
 * Keeps one LoadingDialog per Context in a static map, alongside static flags and settings shared
 * by every caller.
 */
package torrirex;

import android.content.Context;

import com.drabevel.uikit.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public abstract class LoadingDialogManager {

    public static boolean enabled;
    public static boolean visible;
    public static boolean cancelable;
    public static PwdPolicy listener;
    public static String tag;

    private static final Map loadingDialogs = new HashMap();

    public static void setLoadingDialog(Context context, LoadingDialog dialog) {
        // Passing null clears the entry, and a second non-null dialog for the same Context
        // replaces the first.
        if (dialog == null) {
            loadingDialogs.remove(context);
        } else {
            loadingDialogs.put(context, dialog);
        }
    }

    public static LoadingDialog getLoadingDialog(Context context) {
        return (LoadingDialog) loadingDialogs.get(context);
    }

}
