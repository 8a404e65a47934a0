/*
 * Stand-in for ssl.jsse.provider.KlGMJsseProvider, the JSSE provider ("KLGMJSSE") of Koal's GM TLS
 * SDK (vendor fork of Bouncy Castle JSSE, no public artifact). It offers the SSLContext
 * "GMVPNv1.1" that the SDK's GM hosts ask for, but the GM handshake itself is not rebuilt: the
 * context is Bouncy Castle's standard TLS context (BCJSSE), so connections made through it speak
 * ordinary TLS. Register it with Security.addProvider, as the vendor's library init does.
 */
package ssl.jsse.provider;

import java.security.KeyManagementException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import kl.ssl.gmvpn.crypto.impl.jcajce.JcaTlsCryptoProvider;

import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;

public class KlGMJsseProvider extends Provider {

    public KlGMJsseProvider(JcaTlsCryptoProvider cryptoProvider) {
        super("KLGMJSSE", "1.0", "GM TLS (stand-in: standard TLS through BCJSSE)");
        put("SSLContext.GMVPNv1.1", TlsContext.class.getName());
        put("SSLContext.GMVPN", TlsContext.class.getName());
    }

    /** An SSLContext that hands every call to a BCJSSE "TLS" context. */
    public static final class TlsContext extends SSLContextSpi {
        private final SSLContext delegate;

        public TlsContext() throws Exception {
            Provider bcjsse = Security.getProvider("BCJSSE");
            delegate = SSLContext.getInstance("TLS", bcjsse != null ? bcjsse : new BouncyCastleJsseProvider());
        }

        @Override
        protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom random) throws KeyManagementException {
            delegate.init(km, tm, random);
        }

        @Override
        protected SSLSocketFactory engineGetSocketFactory() {
            return delegate.getSocketFactory();
        }

        @Override
        protected SSLServerSocketFactory engineGetServerSocketFactory() {
            return delegate.getServerSocketFactory();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine() {
            return delegate.createSSLEngine();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine(String host, int port) {
            return delegate.createSSLEngine(host, port);
        }

        @Override
        protected SSLSessionContext engineGetServerSessionContext() {
            return delegate.getServerSessionContext();
        }

        @Override
        protected SSLSessionContext engineGetClientSessionContext() {
            return delegate.getClientSessionContext();
        }
    }
}
