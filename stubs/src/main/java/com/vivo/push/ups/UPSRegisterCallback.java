/*
 * Stand-in for the vivo push SDK (com.vivo.push, not served by any registry).
 */
package com.vivo.push.ups;

public interface UPSRegisterCallback {
    void onResult(TokenResult tokenResult);
}
