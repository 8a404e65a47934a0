package torrirex;

import javax.net.ssl.SSLEngine;

/**
 * Exposes handshake, connection, protocol and parameter state for an SSLEngine-based connection.
 */
public interface SslEngineInfo
{

    /**
     * @return SSL session info.
     */
    HandshakeSession getBCHandshakeSession();

    /**
     * @return the connection.
     */
    ConnectionInfo getConnection();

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
    ProtocolSelector<SSLEngine> getBCHandshakeApplicationProtocolSelector();

    /**
     * Set the current handshake's application protocol selector.
     *
     * @param selector the selector.
     */
    void setBCHandshakeApplicationProtocolSelector(ProtocolSelector<SSLEngine> selector);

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
    SslParams getParameters();

    /**
     * Set the engine parameters.
     *
     * @param sslParams the ssl parameters.
     */
    void setParameters(SslParams sslParams);
}
