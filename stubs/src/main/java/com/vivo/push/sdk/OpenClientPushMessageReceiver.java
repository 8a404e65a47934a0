/*
 * Stand-in for the vivo push SDK (com.vivo.push, not served by any registry).
 * Base of the app's vivo push receiver, declared in the manifest for ACTION (the SDK's own
 * action). onReceive turns a broadcast into a callback, by EXTRA_COMMAND:
 *   COMMAND_REG_ID                EXTRA_REG_ID (String)                  -> onReceiveRegId
 *   COMMAND_NOTIFICATION_CLICKED  EXTRA_MESSAGE (UPSNotificationMessage) -> onNotificationMessageClicked
 *   COMMAND_TRANSMISSION          EXTRA_MESSAGE (UnvarnishedMessage)     -> onTransmissionMessage
 * VUpsManager.registerToken sends the first; a test pushes a message by broadcasting the others
 * to the app's package.
 */
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_REG_ID = "reg_id";
    public static final String EXTRA_MESSAGE = "message";
    public static final String COMMAND_REG_ID = "reg_id";
    public static final String COMMAND_NOTIFICATION_CLICKED = "notification_clicked";
    public static final String COMMAND_TRANSMISSION = "transmission";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String command = intent.getStringExtra(EXTRA_COMMAND);
        if (COMMAND_REG_ID.equals(command)) {
            onReceiveRegId(context, intent.getStringExtra(EXTRA_REG_ID));
        } else if (COMMAND_NOTIFICATION_CLICKED.equals(command)) {
            onNotificationMessageClicked(context, (UPSNotificationMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        } else if (COMMAND_TRANSMISSION.equals(command)) {
            onTransmissionMessage(context, (UnvarnishedMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        }
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }
}
