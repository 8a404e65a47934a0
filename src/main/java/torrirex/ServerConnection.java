/*
 * Server-side connection role: passes the config and 0 to the base constructor, and isServer
 * returns true.
 */
package torrirex;

/**
 * Server side of a connection.
 */
public class ServerConnection extends AbstractConnection implements ConnectionRole {
    public ServerConnection(ConnectionConfig config) {
        super(config, 0);
    }

    @Override
    public boolean isServer() {
        return true;
    }
}
