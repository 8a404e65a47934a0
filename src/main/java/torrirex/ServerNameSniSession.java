/*
 * Wraps an SSL connection's session and answers requested-server-name queries by converting the
 * wrapped session's names through SniConverter.
 */
package torrirex;

import java.util.List;

import javax.net.ssl.SNIServerName;

public class ServerNameSniSession extends SessionWrapper {
    public ServerNameSniSession(SslConnection sslConnection) {
        super(sslConnection);
    }

    @Override
    public List<SNIServerName> getRequestedServerNames() {
        return (List) SniConverter.exportSNIServerNames(sslSession.getRequestedServerNames());
    }
}
