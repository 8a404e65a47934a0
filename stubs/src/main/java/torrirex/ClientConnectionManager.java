/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the connections to the client
 * apps that the document agent reports, as a JSON array of {"url", "sessionId"} (or plain
 * strings). Only what AgentConnectionManager calls.
 */
package torrirex;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ClientConnectionManager {
    private final List<ClientConnection> clients = new ArrayList<>();
    private ConnectNotifier connectNotify;

    public ClientConnectionManager(Context context) {
    }

    public void addClient(String json, int expire) throws JSONException {
        JSONArray array = new JSONArray(json == null || json.isEmpty() ? "[]" : json);
        for (int i = 0; i < array.length(); i++) {
            Object item = array.get(i);
            ClientConnection cc = item instanceof JSONObject
                    ? new ClientConnection(((JSONObject) item).optString("url"), ((JSONObject) item).optString("sessionId"))
                    : new ClientConnection(String.valueOf(item), null);
            cc.setConnectNotify(connectNotify);
            clients.add(cc);
        }
    }

    public boolean hasClient() {
        return !clients.isEmpty();
    }

    public void connectAll() {
        for (ClientConnection cc : clients) {
            cc.connect();
        }
    }

    public void disconnectAll() {
        for (ClientConnection cc : clients) {
            cc.disconnect();
        }
    }

    /** True when every client is connected (and there is at least one). */
    public boolean isConnected() {
        if (clients.isEmpty()) {
            return false;
        }
        for (ClientConnection cc : clients) {
            if (!cc.isConnected()) {
                return false;
            }
        }
        return true;
    }

    public AuthorizedClient[] getAuthorizedClients() {
        List<AuthorizedClient> result = new ArrayList<>();
        for (ClientConnection cc : clients) {
            if (cc.isAuthorized()) {
                result.add(cc.getOfficeServiceClient());
            }
        }
        return result.toArray(new AuthorizedClient[0]);
    }

    public void clear() {
        clients.clear();
    }

    public void dispose() {
        for (ClientConnection cc : clients) {
            cc.dispose();
        }
        clients.clear();
    }

    public void setConnectNotify(ConnectNotifier connectNotify) {
        this.connectNotify = connectNotify;
        for (ClientConnection cc : clients) {
            cc.setConnectNotify(connectNotify);
        }
    }
}
