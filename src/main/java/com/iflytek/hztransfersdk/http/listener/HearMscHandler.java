/*
 * Callbacks for a java_websocket connection: open with its server handshake, text messages as JSON
 * strings, pongs, close with code, reason and remote flag, and errors.
 */
package com.iflytek.hztransfersdk.http.listener;

import org.java_websocket.handshake.ServerHandshake;

public interface HearMscHandler {
    void onOpen(ServerHandshake serverHandshake);

    void onMessage(String jsonData);

    void onPong();

    void onClose(int code, String reason, boolean remote);

    /**
     * 异常回调
     */
    void onError(Exception e);

}
