/*
 * Exposes a BouncyCastle JSSE connection's handshake session, connection object and SSL
 * parameters, and lets the parameters be replaced.
 */
package torrirex;

import org.bouncycastle.jsse.BCExtendedSSLSession;
import org.bouncycastle.jsse.BCSSLConnection;
import org.bouncycastle.jsse.BCSSLParameters;

public interface TlsConnectionInfo {
    BCExtendedSSLSession getBCHandshakeSession();

    BCSSLConnection getConnection();

    BCSSLParameters getParameters();

    void setParameters(BCSSLParameters connectionParams);
}
