package torrirex;

import java.util.List;

/** A TLS connection's session as this package sees it: the SNI names asked for (ServerNameSniSession). Written from its caller. */
public interface SslConnection {
    List<SNIServerName> getRequestedServerNames();
}
