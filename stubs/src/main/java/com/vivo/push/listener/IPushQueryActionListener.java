/*
 * Stand-in for the vivo push SDK (com.vivo.push, not served by any registry).
 * Answer of a registration-id query.
 */
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String regId);

    void onFail(Integer code);
}
