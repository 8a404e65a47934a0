/*
 * Creates TLS server sockets backed by a BouncyCastle JSSE ProvSSLContextSpi. Each
 * createServerSocket overload builds a ProvServerSocket from the shared context and new context
 * data taken from context.createContextData(). Cipher-suite queries delegate to the same context.
 */
package torrirex;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import javax.net.ssl.SSLServerSocketFactory;

import org.bouncycastle.jsse.provider.ProvSSLContextSpi;

public class ProvServerSocketFactory
    extends SSLServerSocketFactory
{
    /**
     * Shared by every socket this factory creates and by the cipher-suite queries.
     */
    protected final ProvSSLContextSpi context;

    public ProvServerSocketFactory(ProvSSLContextSpi context)
    {
        this.context = context;
    }

    @Override
    public ServerSocket createServerSocket() throws IOException
    {
        // Creates an unbound socket. createContextData is called once for each socket that is
        // created.
        return new ProvServerSocket(context, context.createContextData());
    }

    @Override
    public String[] getDefaultCipherSuites()
    {
        return context.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites()
    {
        return context.getSupportedCipherSuites();
    }

    @Override
    public ServerSocket createServerSocket(int port) throws IOException
    {
        // The port, backlog and address overloads pass their arguments straight through to
        // ProvServerSocket.
        return new ProvServerSocket(context, context.createContextData(), port);
    }

    @Override
    public ServerSocket createServerSocket(int port, int backlog) throws IOException
    {
        return new ProvServerSocket(context, context.createContextData(), port, backlog);
    }

    @Override
    public ServerSocket createServerSocket(int port, int backlog, InetAddress ifAddress) throws IOException
    {
        return new ProvServerSocket(context, context.createContextData(), port, backlog, ifAddress);
    }
}
