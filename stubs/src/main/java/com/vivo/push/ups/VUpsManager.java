/*
 * Stand-in for the vivo push SDK (com.vivo.push, not served by any registry).
 * VUpsManager (unified push): registerToken answers at once with return code 0 and this device's
 * generated registration id, and also broadcasts that id to the app's
 * OpenClientPushMessageReceiver (onReceiveRegId), as the SDK does. turnOnPush and turnOffPush
 * answer with return code 0. On a phone of another maker the SDK has no push service to talk to:
 * registerToken then answers NOT_SUPPORTED and no id.
 */
package com.vivo.push.ups;

import android.content.Context;
import android.content.Intent;

import com.vivo.push.VivoToken;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VUpsManager {

    private static final VUpsManager INSTANCE = new VUpsManager();

    /** The SDK's answer on a phone without the vivo push service. */
    public static final int NOT_SUPPORTED = 101;

    private VUpsManager() {
    }

    public static VUpsManager getInstance() {
        return INSTANCE;
    }

    public void registerToken(Context context, String appId, String appKey, String appSecret, UPSRegisterCallback callback) {
        if (!"vivo".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            if (callback != null) {
                callback.onResult(new TokenResult(NOT_SUPPORTED, null));
            }
            return;
        }
        String token = VivoToken.get();
        if (callback != null) {
            callback.onResult(new TokenResult(0, token));
        }
        Intent intent = new Intent(OpenClientPushMessageReceiver.ACTION)
                .setPackage(context.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_COMMAND, OpenClientPushMessageReceiver.COMMAND_REG_ID)
                .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, token);
        context.sendBroadcast(intent);
    }

    public void turnOnPush(Context context, UPSTurnCallback callback) {
        if (callback != null) {
            callback.onResult(new CodeResult(0));
        }
    }

    public void turnOffPush(Context context, UPSTurnCallback callback) {
        if (callback != null) {
            callback.onResult(new CodeResult(0));
        }
    }
}
