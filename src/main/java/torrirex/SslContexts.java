/*
 * Builds the default X509TrustManager from the platform's installed root certificates, for the
 * HTTPS client's certificate check.
 */
package torrirex;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** The platform's certificate check, for the HTTPS client. */
public final class SslContexts {

    private SslContexts() {
    }

    public static X509TrustManager createDefaultTrustManager() throws NoSuchAlgorithmException, KeyManagementException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            // A null KeyStore makes the factory load the system's default CA certificates; any
            // init failure is rethrown as NoSuchAlgorithmException.
            factory.init((KeyStore) null);
        } catch (Exception e) {
            throw new NoSuchAlgorithmException(e);
        }
        // Returns the first X509TrustManager the factory yields; if there is none, the loop ends
        // in the exception below.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new NoSuchAlgorithmException("no X509TrustManager");
    }
}
