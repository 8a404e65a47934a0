package torrirex;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

/** Runtime permission checks and requests. */
public final class PermissionUtils {

    /** Told the outcome of a request made through {@link #requestPermissions}. */
    public interface PermissionCallback {
        void onPermissionsAllGranted(int requestCode, List<String> permissions, boolean ok);

        void onPermissionsDenied(int requestCode, List<String> permissions);
    }

    private PermissionUtils() {
    }

    /** True when every permission is granted; all-files access is asked of the environment. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION.equals(permission)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    return false;
                }
            } else if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** Tells the user why the denied permissions are needed. */
    public static void showPermissionReason(int requestCode, Activity activity, String[] permissions, String reason) {
        if (activity != null && reason != null) {
            Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
        }
    }
}
