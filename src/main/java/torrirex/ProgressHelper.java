package torrirex;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time, for the VPN screens; show replaces the one already shown.
 */
public class ProgressHelper {

    private static final ProgressHelper INSTANCE = new ProgressHelper();

    private ProgressDialog dialog;

    public static ProgressHelper getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
