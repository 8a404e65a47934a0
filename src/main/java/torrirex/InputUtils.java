package torrirex;

import android.app.Activity;
import android.widget.EditText;

/**
 * Opens the soft keyboard on a field (the same as KeyboardUtils' call). Written from its caller.
 */
public final class InputUtils {
    private InputUtils() {
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        KeyboardUtils.showSoftInputFromWindow(activity, editText);
    }
}
