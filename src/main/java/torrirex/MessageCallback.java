package torrirex;

import cn.jalroren.axchat.im.model.ChatBody;

/**
 * Receives the messages that IMSocket takes from the server, on the main thread. A throw from
 * onMessage goes to onError.
 */
public interface MessageCallback {
    void onMessage(ChatBody body);

    default void onError(Throwable e) {
    }
}
