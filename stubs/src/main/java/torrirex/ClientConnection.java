/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the connection to one client
 * app (its address and session id) that the document agent lists. Only what ClientManager and
 * ClientConnectionManager call. Without the vendor's client service nothing binds: a connection
 * counts as connected once connect() ran, and none is authorised (that is the vendor's client
 * service's answer).
 */
package torrirex;

public class ClientConnection {
    private final String url;
    private final String sessionId;
    private ConnectNotifier connectNotify;
    private boolean connected;
    private AuthorizedClient authorizedClient;

    public ClientConnection(String url, String sessionId) {
        this.url = url;
        this.sessionId = sessionId;
    }

    public void setConnectNotify(ConnectNotifier connectNotify) {
        this.connectNotify = connectNotify;
    }

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isAuthorized() {
        return connected && authorizedClient != null;
    }

    public AuthorizedClient getOfficeServiceClient() {
        return authorizedClient;
    }

    public void dispose() {
        connected = false;
        authorizedClient = null;
        connectNotify = null;
    }

    @Override
    public String toString() {
        return "ClientConnection{" + url + ", " + sessionId + "}";
    }
}
