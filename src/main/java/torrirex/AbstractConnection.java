package torrirex;

/** Base of a connection: its settings and a state number (ServerConnection passes 0). */
public abstract class AbstractConnection {
    protected final ConnectionConfig config;
    protected int state;

    protected AbstractConnection(ConnectionConfig config, int state) {
        this.config = config;
        this.state = state;
    }

    public abstract boolean isServer();
}
