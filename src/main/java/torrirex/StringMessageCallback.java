package torrirex;

/**
 * Receives the raw text of each frame that IMSocket takes from the server, on the main thread. A
 * throw from onMessage goes to onError.
 */
public interface StringMessageCallback {
    void onMessage(String message);

    default void onError(Throwable e) {
    }
}
