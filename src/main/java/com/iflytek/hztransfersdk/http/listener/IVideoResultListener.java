/*
 * Events passed to app code: engine open and close, a time-limit notice, and transfer and
 * translation result strings.
 */
package com.iflytek.hztransfersdk.http.listener;

public interface IVideoResultListener {
    void onEngineOpen();

    void onTimeLimit();

    void onTransferResult(String result);

    void onTranslateResult(String result);

    void onEngineClose(int code, String reason, boolean remote);

}
