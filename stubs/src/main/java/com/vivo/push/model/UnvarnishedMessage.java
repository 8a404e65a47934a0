/*
 * Stand-in for the vivo push SDK (com.vivo.push, not served by any registry).
 * A pass-through (data) message: its content and custom parameters.
 */
package com.vivo.push.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UnvarnishedMessage implements Serializable {

    private final String content;
    private final HashMap<String, String> params;

    public UnvarnishedMessage(String content, Map<String, String> params) {
        this.content = content;
        this.params = params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "UnvarnishedMessage{content=" + content + ", params=" + params + "}";
    }
}
