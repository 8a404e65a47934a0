/*
 * Stand-in for the client's IM server (its WebSocket): the socket IMSocket opens at
 * "<websocketServer>?token=<access token>". Each text frame the client sends is a ChatBody in
 * JSON; CHAT frames are stored and answered with a RECEIPT frame whose content carries the
 * client's cid, and every frame meant for a user is pushed to all of that user's open sockets. A
 * bad token gets {"code":401,"msg":...} and the socket is closed. Not part of the client.
 */
package stubs.imserver;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

class ImSocket extends WebSocketServer implements ImStore.Pusher {
    private final ImStore store;
    private final Map<String, Set<WebSocket>> byUser = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    ImSocket(ImStore store, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.store = store;
        setReuseAddr(true);
    }

    /** Blocks until the listening socket is bound, so getPort() is the real port. */
    void startAndWait() throws Exception {
        start();
        started.await();
        if (startError != null) throw startError;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String token = null;
        String resource = handshake.getResourceDescriptor();
        int q = resource.indexOf('?');
        if (q >= 0) {
            var t = Json.form(resource.substring(q + 1)).get("token");
            if (t != null) token = t.get(0);
        }
        String auth = handshake.getFieldValue("Authorization");
        if ((token == null || token.isEmpty() || "null".equals(token)) && auth != null && auth.startsWith("Bearer ")) {
            token = auth.substring(7).trim();
        }
        String userId = store.userIdForToken(token);
        if (userId == null) {
            conn.send("{\"code\":401,\"msg\":\"未登录或登录已过期\"}");
            conn.close(4001, "unauthorized");
            return;
        }
        conn.setAttachment(userId);
        byUser.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(conn);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String userId = conn.getAttachment();
        if (userId != null) {
            Set<WebSocket> set = byUser.get(userId);
            if (set != null) set.remove(conn);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        String userId = conn.getAttachment();
        if (userId == null) return;
        String trimmed = message.trim();
        if ("ping".equalsIgnoreCase(trimmed)) {
            conn.send("pong");
            return;
        }
        JsonObject body = Json.object(trimmed);
        if (body == null) {
            conn.send("{\"code\":400,\"msg\":\"bad frame\"}");
            return;
        }
        try {
            store.route(userId, body, conn);
        } catch (ImStore.ApiException e) {
            JsonObject err = new JsonObject();
            err.addProperty("code", e.code);
            err.addProperty("msg", e.getMessage());
            err.addProperty("cid", ImStore.str(body, "cid"));
            conn.send(err.toString());
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            startError = ex;
            started.countDown();
        }
    }

    @Override
    public void push(String userId, JsonObject frame, Object exceptConnection) {
        Set<WebSocket> set = byUser.get(userId);
        if (set == null) return;
        String text = Json.GSON.toJson(frame);
        for (WebSocket c : set) {
            if (c != exceptConnection && c.isOpen()) c.send(text);
        }
    }

    boolean isOnline(String userId) {
        Set<WebSocket> set = byUser.get(userId);
        return set != null && !set.isEmpty();
    }

    int onlineCount() {
        int n = 0;
        for (Set<WebSocket> set : byUser.values()) if (!set.isEmpty()) n++;
        return n;
    }

    /** Closes a user's sockets after telling them, as the server does when a login ends. */
    void kick(String userId, int code, String msg) {
        Set<WebSocket> set = byUser.remove(userId);
        if (set == null) return;
        JsonObject f = new JsonObject();
        f.addProperty("code", code);
        f.addProperty("msg", msg);
        for (WebSocket c : set) {
            c.send(f.toString());
            c.close();
        }
    }
}
