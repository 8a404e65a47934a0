/*
 * Stand-in for the OPPO / HeyTap push SDK (com.heytap.msp.push, not served by any registry).
 * Push is supported on the phones whose system carries the HeyTap push service (OPPO, OnePlus,
 * realme). register answers its callback at once with code 0 and this
 * device's generated registration id; pausePush and resumePush only record the state.
 */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {

    private static String registerId;
    private static boolean paused;

    private HeytapPushManager() {
    }

    private static synchronized String registerId() {
        if (registerId == null) {
            registerId = "oppo-" + UUID.randomUUID().toString().replace("-", "");
        }
        return registerId;
    }

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        String maker = android.os.Build.MANUFACTURER.toLowerCase(java.util.Locale.ROOT);
        return maker.equals("oppo") || maker.equals("oneplus") || maker.equals("realme");
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onRegister(0, registerId());
        }
    }

    public static void pausePush() {
        paused = true;
    }

    public static void resumePush() {
        paused = false;
    }
}
