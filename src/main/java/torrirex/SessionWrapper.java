package torrirex;

import java.util.Collections;
import java.util.List;

/** Presents an SslConnection's session with the JDK's SNI names (ServerNameSniSession). */
public class SessionWrapper {
    protected final SslConnection sslSession;

    public SessionWrapper(SslConnection sslConnection) {
        this.sslSession = sslConnection;
    }

    /** None here; ServerNameSniSession converts the wrapped session's. */
    public List<javax.net.ssl.SNIServerName> getRequestedServerNames() {
        return Collections.emptyList();
    }
}
