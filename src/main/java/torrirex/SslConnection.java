package torrirex;

import java.util.List;

/** A TLS connection's session as this package sees it: the SNI names asked for (ServerNameSniSession). */
public interface SslConnection {
    List<SNIServerName> getRequestedServerNames();
}
