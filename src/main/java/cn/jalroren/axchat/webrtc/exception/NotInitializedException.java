/*
 * Exception with a fixed message for use before initialization.
 */
package cn.jalroren.axchat.webrtc.exception;

public class NotInitializedException extends RuntimeException {

    public NotInitializedException() {
        super("Not init!!!");
    }
}
