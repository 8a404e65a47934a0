package torrirex;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Sends the user to the system's screen-lock settings (the health check's fix for "no screen
 * lock").
 */
public final class LockManager {
    private static final LockManager INSTANCE = new LockManager();

    private LockManager() {
    }

    public static LockManager getInstance() {
        return INSTANCE;
    }

    public void startLockMethod() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
