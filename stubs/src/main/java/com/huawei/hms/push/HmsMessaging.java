/*
 * Stand-in for the Huawei push kit (com.huawei.hms, not served by any registry).
 * Turning push on or off records the state and gives a task that has already succeeded.
 */
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;

public class HmsMessaging {

    private static HmsMessaging instance;

    private boolean autoInitEnabled;
    private boolean pushOn = true;

    private HmsMessaging() {
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        this.autoInitEnabled = enabled;
    }

    public Task<Void> turnOnPush() {
        pushOn = true;
        return Task.succeeded(null);
    }

    public Task<Void> turnOffPush() {
        pushOn = false;
        return Task.succeeded(null);
    }
}
