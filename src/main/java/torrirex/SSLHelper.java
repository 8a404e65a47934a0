package torrirex;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

/**
 * The TLS settings of the app's HTTP clients: the platform's trusted certificates and host name
 * check.
 */
public final class SSLHelper {

    private SSLHelper() {
    }

    public static SSLSocketFactory createSSLSocketFactory() {
        try {
            return SSLContext.getDefault().getSocketFactory();
        } catch (Exception e) {
            return (SSLSocketFactory) SSLSocketFactory.getDefault();
        }
    }

    /** The platform's host name check. */
    public static class HostnameVerifierImpl implements HostnameVerifier {
        private final HostnameVerifier platform = HttpsURLConnection.getDefaultHostnameVerifier();

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return platform.verify(hostname, session);
        }
    }
}
