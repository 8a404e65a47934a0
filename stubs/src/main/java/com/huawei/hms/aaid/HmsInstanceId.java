/*
 * Stand-in for the Huawei push kit (com.huawei.hms, not served by any registry).
 * getToken answers with this device's generated push token (the real call blocks on the
 * network; this one returns at once).
 */
package com.huawei.hms.aaid;

import android.content.Context;

import java.util.UUID;

public class HmsInstanceId {

    private static HmsInstanceId instance;
    private static String token;

    private HmsInstanceId() {
    }

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (instance == null) {
            instance = new HmsInstanceId();
        }
        return instance;
    }

    public String getToken(String appId, String scope) {
        synchronized (HmsInstanceId.class) {
            if (token == null) {
                token = "hms-" + UUID.randomUUID().toString().replace("-", "");
            }
            return token;
        }
    }
}
