/*
 * Every public method funnels into show, passing a null or given context and a short or long
 * duration. show resolves an application context, drops the toast when the context or the text is
 * missing, and hands the Toast to the main thread through ThreadUtils.
 */
package torrirex;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/** Short and long toasts, shown on the main thread with the application context. */
public final class ToastUtils {

    private ToastUtils() {
    }

    private static void show(Context context, CharSequence text, int duration) {
        // The posted lambda captures the application context rather than the caller's context.
        // With no context passed, the app held by AppContext is used instead.
        Context ctx = context != null ? context.getApplicationContext() : AppContext.getApp();
        if (ctx == null || text == null) {
            return;
        }
        ThreadUtils.runInUiThread(() -> Toast.makeText(ctx, text, duration).show());
    }

    private static String text(int resId) {
        Application app = AppContext.getApp();
        // Without an app the resource text is null, and show then drops the toast.
        return app == null ? null : app.getString(resId);
    }

    public static void showShort(CharSequence text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(null, text(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(null, text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(null, text(resId), Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /**
     * showError and showSuccess differ only in name; both show a short toast.
     */
    public static void showError(CharSequence text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(CharSequence text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastOnUIThread(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }
}
