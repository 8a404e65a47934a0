/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by any registry).
 * registerPush broadcasts a "register" command result, carrying this device's generated
 * registration id, to the app's PushMessageReceiver (onReceiveRegisterResult), as the SDK does
 * once it has registered. registerToken answers its callback at once with the same id. Alias,
 * enable and disable only record their state.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    private static String regId;
    private static String alias;
    private static boolean pushEnabled = true;

    private MiPushClient() {
    }

    private static synchronized String regId() {
        if (regId == null) {
            regId = "mi-" + UUID.randomUUID().toString().replace("-", "");
        }
        return regId;
    }

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage message = new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(regId()), 0L);
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    public static void registerToken(Context context, String appId, String appKey, PushConfiguration configuration, UPSRegisterCallBack callback) {
        if (callback != null) {
            callback.onResult(new TokenResult(regId(), "0"));
        }
    }

    public static void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
    }

    public static void enablePush(Context context) {
        pushEnabled = true;
    }

    public static void disablePush(Context context) {
        pushEnabled = false;
    }

    /** Answer of registerToken. */
    public interface UPSRegisterCallBack {
        void onResult(TokenResult tokenResult);
    }

    /**
     * Token and result code ("0" on success). The real SDK's result code is numeric; the app logs
     * it through a String parameter, so the stand-in gives it as text.
     */
    public static class TokenResult {
        private final String token;
        private final String resultCode;

        public TokenResult(String token, String resultCode) {
            this.token = token;
            this.resultCode = resultCode;
        }

        public String getToken() {
            return token;
        }

        public String getResultCode() {
            return resultCode;
        }
    }
}
