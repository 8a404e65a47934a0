/*
 * Stand-in for the vivo push SDK (com.vivo.push, not served by any registry).
 * Holds the registration id the stand-in hands out: generated once per process.
 */
package com.vivo.push;

import java.util.UUID;

public final class VivoToken {

    private static String token;

    private VivoToken() {
    }

    /** This device's registration id, generated on first use. */
    public static synchronized String get() {
        if (token == null) {
            token = "vivo-" + UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
