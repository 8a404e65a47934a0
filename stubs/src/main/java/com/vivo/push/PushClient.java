/*
 * Stand-in for the vivo push SDK (com.vivo.push, not served by any registry).
 * PushClient: after initialize, getRegId answers with this device's generated registration id
 * (the same one VUpsManager.registerToken hands out), and turnOnPush reports state 0 (success).
 * Callbacks run at once, on the calling thread.
 */
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;

public class PushClient {

    private static PushClient instance;

    private final Context context;
    private PushConfig config;

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    /** The real SDK checks the manifest entries here; the stand-in has none to check. */
    public void checkManifest() {
    }

    public void initialize(PushConfig config) {
        this.config = config;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(0);
        }
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (listener != null) {
            listener.onSuccess(VivoToken.get());
        }
    }
}
