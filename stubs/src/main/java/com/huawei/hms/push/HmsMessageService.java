/*
 * Stand-in for the Huawei push kit (com.huawei.hms, not served by any registry).
 * Base of the app's Huawei push service, declared in the manifest for ACTION. A start command
 * whose intent carries EXTRA_TOKEN (String) reaches onNewToken; a test delivers a new token by
 * starting the service with such an intent.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public static final String ACTION = "com.huawei.push.action.MESSAGING_EVENT";
    public static final String EXTRA_TOKEN = "token";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String token = intent == null ? null : intent.getStringExtra(EXTRA_TOKEN);
        if (token != null) {
            onNewToken(token);
        }
        return START_NOT_STICKY;
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
