/*
 * Lets code typed against the JSSE X509ExtendedTrustManager use a Bouncy Castle trust manager, and
 * through DelegatingTrustManager gives callers that object back. The only state is the delegate
 * reference, set once in the constructor, so all trust decisions are the delegate's. The three
 * check variants on each side (plain, with Socket, with SSLEngine) map one-to-one onto the
 * delegate's overloads of the same shape.
 */
package torrirex;

import org.bouncycastle.jsse.BCX509ExtendedTrustManager;
import java.net.Socket;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedTrustManager;

/**
 * Presents a BCX509ExtendedTrustManager as an X509ExtendedTrustManager. Every check and getAcceptedIssuers
 * goes straight to the delegate, and unwrap returns that delegate.
 */
public class WrappedTrustManager
        extends X509ExtendedTrustManager
        implements DelegatingTrustManager {
    /**
     * Assigned once and never replaced; no null check is made, so a null delegate fails on the
     * first call.
     */
    final BCX509ExtendedTrustManager x509TrustManager;

    public WrappedTrustManager(BCX509ExtendedTrustManager delegate) {
        this.x509TrustManager = delegate;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.x509TrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.x509TrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns the delegate's array as given; nothing is copied or filtered here.
        return this.x509TrustManager.getAcceptedIssuers();
    }

    @Override
    public BCX509ExtendedTrustManager unwrap() {
        return this.x509TrustManager;
    }

    /**
     * The Socket is forwarded as is, so the delegate can take connection details into account
     * during the check.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String s, Socket socket) throws CertificateException {
        this.x509TrustManager.checkClientTrusted(chain, s, socket);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String s, Socket socket) throws CertificateException {
        this.x509TrustManager.checkServerTrusted(chain, s, socket);
    }

    /**
     * The SSLEngine is forwarded unchanged, giving the delegate the same engine-based context a
     * JSSE caller supplied.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String s, SSLEngine sslEngine) throws CertificateException {
        this.x509TrustManager.checkClientTrusted(chain, s, sslEngine);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String s, SSLEngine sslEngine) throws CertificateException {
        this.x509TrustManager.checkServerTrusted(chain, s, sslEngine);
    }
}
