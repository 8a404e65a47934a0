/*
 * Stand-in for the OPPO / HeyTap push SDK (com.heytap.msp.push, not served by any registry).
 * Answers of register, unregister and the status queries; code 0 is success.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerID);

    void onUnRegister(int code);

    void onSetPushTime(int code, String result);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onError(int code, String message);
}
