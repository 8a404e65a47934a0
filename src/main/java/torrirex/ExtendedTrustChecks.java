package torrirex;

import java.net.Socket;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * The checks an extended trust manager adds to a plain one (TrustManagerWrapper): when the
 * connection asks for endpoint identification ("HTTPS" or "LDAPS" in its SSL parameters), a server's
 * certificate must name the host being reached. bctls keeps its own checks package-private.
 */
public final class ExtendedTrustChecks {
    private ExtendedTrustChecks() {
    }

    public static void checkExtendedTrust(X509Certificate[] chain, String authType, Socket socket, boolean isServer)
            throws CertificateException {
        if (socket instanceof SSLSocket && socket.isConnected()) {
            SSLSocket sslSocket = (SSLSocket) socket;
            check(chain, isServer, sslSocket.getSSLParameters(), sslSocket.getHandshakeSession());
        }
    }

    public static void checkExtendedTrust(X509Certificate[] chain, String authType, SSLEngine engine, boolean isServer)
            throws CertificateException {
        if (engine != null) {
            check(chain, isServer, engine.getSSLParameters(), engine.getHandshakeSession());
        }
    }

    private static void check(X509Certificate[] chain, boolean isServer, SSLParameters parameters, SSLSession session)
            throws CertificateException {
        String algorithm = parameters == null ? null : parameters.getEndpointIdentificationAlgorithm();
        if (!isServer || algorithm == null || algorithm.isEmpty()) {
            return;
        }
        if (session == null) {
            throw new CertificateException("No handshake session");
        }
        String host = session.getPeerHost();
        if (host != null && chain != null && chain.length > 0 && !OkHostnameVerifier.INSTANCE.verify(host, chain[0])) {
            throw new CertificateException("The certificate does not name " + host);
        }
    }
}
