package torrirex;

/**
 * Exposes the handshake session, connection handle and replaceable parameters of a TLS connection.
 */
public interface TlsConnectionInfo {
    SslConnection getBCHandshakeSession();

    ConnectionHandle getConnection();

    ConnectionParams getParameters();

    void setParameters(ConnectionParams connectionParams);
}
