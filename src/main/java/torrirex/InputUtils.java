package torrirex;

import android.app.Activity;
import android.widget.EditText;

/**
 * Opens the soft keyboard on a field (the same as KeyboardUtils' call).
 */
public final class InputUtils {
    private InputUtils() {
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        KeyboardUtils.showSoftInputFromWindow(activity, editText);
    }
}
