/*
 * Forwards the open, text-message, pong, close and error events of a Java-WebSocket client to the
 * handler field.
 */
package torrirex;

import com.iflytek.hztransfersdk.http.listener.HearMscHandler;

import java.net.URI;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

/**
 * The transcription WebSocket: every event of the connection goes to handler (TranscriptEngine).
 */
public class TranscriptSocket extends WebSocketClient {

    /**
     * Set this before connecting; events that arrive while it is null are ignored.
     */
    public HearMscHandler handler;

    public TranscriptSocket(URI serverUri, Map<String, String> headers) {
        super(serverUri, headers);
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
        if (handler != null) {
            handler.onOpen(handshake);
        }
    }

    @Override
    public void onMessage(String message) {
        if (handler != null) {
            handler.onMessage(message);
        }
    }

    @Override
    public void onWebsocketPong(org.java_websocket.WebSocket conn, Framedata f) {
        // The base class's own pong handling runs first, then the handler hears of the pong.
        super.onWebsocketPong(conn, f);
        if (handler != null) {
            handler.onPong();
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (handler != null) {
            // remote tells the handler whether the server or this side closed the connection.
            handler.onClose(code, reason, remote);
        }
    }

    @Override
    public void onError(Exception ex) {
        if (handler != null) {
            handler.onError(ex);
        }
    }
}
