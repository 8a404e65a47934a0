/*
 * Keeps a set of client connections and answers questions about the whole set. Each connection is
 * created from a URL and session id and receives the current connect notifier at creation, so
 * setConnectNotify must run before addClient for a connection to get it. dispose() disposes every
 * connection and then nulls the set, so no other method that reads the set can be used afterwards.
 */
package torrirex;

import cn.wps.base.assertion.Assert;

import java.util.ArrayList;
import java.util.HashSet;

public class ClientManager {
    private ConnectNotifier mConnectNotify;
    HashSet<ClientConnection> mClients = new HashSet<>();
    public ClientConnection addClient(String url, String sessionId)
    {
        ClientConnection cc = new ClientConnection(url, sessionId);
        cc.setConnectNotify(mConnectNotify);
        mClients.add(cc);
        return cc;
    }

    public void clear()
    {
        mClients.clear();
    }

    public void dispose() {
        if (null != mClients) {
            for (ClientConnection client : mClients) {
                Assert.assertNotNull("client should not be null.", client);
                client.dispose();
            }
            mClients.clear();
            mClients = null;
        }
    }


    /**
     * Copies the service client of each authorized connection into an array sized to the number of
     * matches; an empty set gives an empty array.
     */
    public AuthorizedClient[] getAuthorizedClients()
    {
        ArrayList<AuthorizedClient> authorizedClientsList = new ArrayList<>();
        for (ClientConnection client : mClients) {
            Assert.assertNotNull("client should not be null.", client);
            if (client.isAuthorized()) {
                authorizedClientsList.add(client.getOfficeServiceClient());
            }
        }

        AuthorizedClient[] result = new AuthorizedClient[authorizedClientsList.size()];
        return authorizedClientsList.toArray(result);
    }

    /**
     * Stops at the first connection that reports connected; an empty set gives false.
     */
    public boolean isConnected()
    {
        boolean connected = false;
        for(ClientConnection client:mClients)
        {
            if(client.isConnected())
            {
                connected=true;
                break;
            }
        }
        return connected;
    }

    public void setConnectNotify(ConnectNotifier connectNotify) {
        mConnectNotify = connectNotify;
    }
}
