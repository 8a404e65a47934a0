/*
 * Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served by any registry).
 * A pushed data message; the app reads its data.
 */
package com.hihonor.push.sdk;

import java.io.Serializable;

public class HonorPushDataMsg implements Serializable {

    private final String data;

    public HonorPushDataMsg(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HonorPushDataMsg{data=" + data + "}";
    }
}
