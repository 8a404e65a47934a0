/*
 * Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served by any registry).
 * Push is supported on Honor phones. getPushToken answers at once with this device's generated
 * token; turning the notification centre on or off answers success (result null).
 */
package com.hihonor.push.sdk;

import android.content.Context;

import java.util.UUID;

public class HonorPushClient {

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private String token;
    private boolean notificationCenterOn = true;

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return "honor".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    public void init(Context context, boolean autoInitEnabled) {
    }

    public synchronized void getPushToken(HonorPushCallback<String> callback) {
        if (token == null) {
            token = "honor-" + UUID.randomUUID().toString().replace("-", "");
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    public void turnOnNotificationCenter(HonorPushCallback<Void> callback) {
        notificationCenterOn = true;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void turnOffNotificationCenter(HonorPushCallback<Void> callback) {
        notificationCenterOn = false;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
