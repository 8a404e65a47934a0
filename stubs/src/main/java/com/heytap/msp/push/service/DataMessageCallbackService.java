/*
 * Stand-in for the OPPO / HeyTap push SDK (com.heytap.msp.push, not served by any registry).
 * Base of the app's data-message service (Android Q and later), declared in the manifest for ACTION. A start
 * command whose intent carries EXTRA_MESSAGE (a DataMessage) reaches processMessage; a test
 * pushes a message by starting the service with such an intent.
 */
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {

    public static final String ACTION = "com.coloros.mcs.action.RECEIVE_MCS_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Object message = intent == null ? null : intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof DataMessage) {
            processMessage(this, (DataMessage) message);
        }
        return START_NOT_STICKY;
    }

    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
