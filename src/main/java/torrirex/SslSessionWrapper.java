package torrirex;

import java.util.Collections;
import java.util.List;

import javax.net.ssl.ExtendedSSLSession;

/** Wraps the JDK's TLS session for this package's SNI names (SniSslSession). */
public class SslSessionWrapper {
    protected final ExtendedSSLSession sslSession;

    public SslSessionWrapper(ExtendedSSLSession sslSession) {
        this.sslSession = sslSession;
    }

    /** None here; SniSslSession reads them from the wrapped session. */
    public List<SNIServerName> getRequestedServerNames() {
        return Collections.emptyList();
    }
}
