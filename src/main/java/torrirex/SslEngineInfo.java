package torrirex;

import org.bouncycastle.jsse.BCExtendedSSLSession;
import org.bouncycastle.jsse.BCSSLConnection;
import org.bouncycastle.jsse.BCApplicationProtocolSelector;
import org.bouncycastle.jsse.BCSSLParameters;
import javax.net.ssl.SSLEngine;

/**
 * Exposes handshake, connection, protocol and parameter state for an SSLEngine-based connection.
 */
public interface SslEngineInfo
{

    /**
     * @return SSL session info.
     */
    BCExtendedSSLSession getBCHandshakeSession();

    /**
     * @return the connection.
     */
    BCSSLConnection getConnection();

    /**
     * Get the currently negotiated application protocol.
     *
     * @return String representing the application layer protocol.
     */
    String getApplicationProtocol();

    /**
     * Get the current handshake's application protocol selector.
     *
     * @return the selector.
     */
    BCApplicationProtocolSelector<SSLEngine> getBCHandshakeApplicationProtocolSelector();

    /**
     * Set the current handshake's application protocol selector.
     *
     * @param selector the selector.
     */
    void setBCHandshakeApplicationProtocolSelector(BCApplicationProtocolSelector<SSLEngine> selector);

    /**
     * Get the handshaker application protocol.
     *
     * @return the protocol.
     */
    String getHandshakeApplicationProtocol();

    /**
     * Get the engine associated parameters.
     *
     * @return the parameters.
     */
    BCSSLParameters getParameters();

    /**
     * Set the engine parameters.
     *
     * @param sslParams the ssl parameters.
     */
    void setParameters(BCSSLParameters sslParams);
}
