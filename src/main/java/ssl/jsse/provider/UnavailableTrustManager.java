/*
 * Fallback X509ExtendedTrustManager. Each of its six check methods, with a Socket, with an
 * SSLEngine or with neither, throws CertificateException with the same message, so any handshake
 * that relies on it fails at certificate checking. getAcceptedIssuers reports no issuers.
 */
package ssl.jsse.provider;

import javax.net.ssl.X509ExtendedTrustManager;

import java.net.Socket;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;

/**
 * Trust manager used when no X509TrustManager is available: every chain is rejected.
 */
public final class UnavailableTrustManager extends X509ExtendedTrustManager {
    /**
     * Shared instance; the class is final and its constructor private, so this is the only one.
     */
    static final X509ExtendedTrustManager INSTANCE = new UnavailableTrustManager();

    private UnavailableTrustManager() {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("No X509TrustManager implementation available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        throw new CertificateException("No X509TrustManager implementation available");
    }

    /**
     * Returns an empty array, not null, so callers that iterate the issuers see zero entries.
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    /**
     * The Socket and SSLEngine overloads reject in the same way and ignore the connection
     * argument.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        throw new CertificateException("No X509TrustManager implementation available");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        throw new CertificateException("No X509TrustManager implementation available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
        throw new CertificateException("No X509TrustManager implementation available");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
        throw new CertificateException("No X509TrustManager implementation available");
    }
}
