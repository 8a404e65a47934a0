package torrirex;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The device's name as the user set it, else its maker and model.
 */
public class DeviceNameProvider {
    private final Context context;

    public DeviceNameProvider(Context context) {
        this.context = context;
    }

    public String getName() {
        String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
