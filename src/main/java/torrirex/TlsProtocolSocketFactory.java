/*
 * Wraps the default TLS socket factory so that every socket it hands out is narrowed to the
 * protocol list fixed at construction. Each createSocket overload forwards to the delegate and
 * passes the result through enableProtocols. Cipher-suite queries go straight to the delegate
 * unchanged.
 */
package torrirex;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * An SSL socket factory that allows only the given protocols on every socket it makes (used
 * by TlsSocketFactory2, which passes {"TLSv1.2"}): sockets come from a TLS context
 * with the platform's default keys and trust.
 */
public class TlsProtocolSocketFactory extends SSLSocketFactory {
    private final SSLSocketFactory delegate;
    private final String[] protocols;

    public TlsProtocolSocketFactory(String[] protocols) throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        // init must run before getSocketFactory, which throws IllegalStateException on a context
        // that has not been initialised.
        context.init(null, null, null);
        this.delegate = context.getSocketFactory();
        // The array is cloned so that later changes to the caller's array can't alter the
        // protocols applied to new sockets. A null array throws NullPointerException here.
        this.protocols = protocols.clone();
    }

    private Socket enableProtocols(Socket socket) {
        // A delegate socket that is not an SSLSocket is returned unchanged. setEnabledProtocols
        // throws IllegalArgumentException if a listed protocol isn't supported.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(protocols);
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        // This socket is unconnected, so its protocols are set before connect and its later
        // handshake uses them.
        return enableProtocols(delegate.createSocket());
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }
}
