/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by any registry).
 * Base of the app's Xiaomi push receiver, declared in the manifest for ACTION_RECEIVE_MESSAGE
 * (the SDK's own action). onReceive turns a broadcast into a callback:
 *   EXTRA_COMMAND_MESSAGE (MiPushCommandMessage) -> onReceiveRegisterResult (command "register")
 *   EXTRA_CLICKED_MESSAGE (MiPushMessage)        -> onNotificationMessageClicked
 * MiPushClient.registerPush sends the first; a test pushes a message by broadcasting the second
 * to the app's package.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String EXTRA_COMMAND_MESSAGE = "key_command";
    public static final String EXTRA_CLICKED_MESSAGE = "key_message_clicked";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Object command = intent.getSerializableExtra(EXTRA_COMMAND_MESSAGE);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage message = (MiPushCommandMessage) command;
            if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
        }
        Object clicked = intent.getSerializableExtra(EXTRA_CLICKED_MESSAGE);
        if (clicked instanceof MiPushMessage) {
            onNotificationMessageClicked(context, (MiPushMessage) clicked);
        }
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
