/*
 * Session wrapper whose requested server names are taken from the wrapped ExtendedSSLSession and
 * converted by ServerNameUtil into this package's SNIServerName type.
 */
package torrirex;

import java.util.List;

import javax.net.ssl.ExtendedSSLSession;

public class SniSslSession extends SslSessionWrapper {

    public SniSslSession(ExtendedSSLSession sslSession) {
        super(sslSession);
    }

    @Override
    public List<SNIServerName> getRequestedServerNames() {
        return ServerNameUtil.importSNIServerNames(
                sslSession.getRequestedServerNames());
    }
}
