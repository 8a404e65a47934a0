/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): makes an implicit service intent
 * explicit (AgentConnectionManager), as Android 5+ requires for bindService: the one service that
 * resolves it is set as the component; with none or several the intent is left as it is.
 */
package torrirex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

public final class IntentUtils {
    private IntentUtils() {
    }

    public static Intent convertToExplicit(Context context, Intent intent, boolean includeSelf) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.size() != 1) {
            return intent;
        }
        ResolveInfo info = services.get(0);
        if (!includeSelf && context.getPackageName().equals(info.serviceInfo.packageName)) {
            return intent;
        }
        intent.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
        return intent;
    }
}
