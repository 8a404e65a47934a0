/*
 * Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served by any registry).
 * Base of the app's Honor push service, declared in the manifest for ACTION. A start command
 * whose intent carries EXTRA_TOKEN (String) reaches onNewToken, one with EXTRA_MESSAGE (a
 * HonorPushDataMsg) reaches onMessageReceived; a test pushes a message by starting the service
 * with such an intent.
 */
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {

    public static final String ACTION = "com.hihonor.push.action.MESSAGING_EVENT";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String token = intent.getStringExtra(EXTRA_TOKEN);
            if (token != null) {
                onNewToken(token);
            }
            Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
            if (message instanceof HonorPushDataMsg) {
                onMessageReceived((HonorPushDataMsg) message);
            }
        }
        return START_NOT_STICKY;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
