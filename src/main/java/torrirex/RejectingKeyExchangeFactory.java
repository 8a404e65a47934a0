/*
 * Implements KeyExchangeFactory so that every RSA or SM2 request fails with a fatal TLS alert
 * instead of returning a key exchange.
 */
package torrirex;

import java.io.IOException;

import kl.ssl.gmvpn.TlsFatalAlert;

public class RejectingKeyExchangeFactory implements KeyExchangeFactory
{
    @Override
    public KeyExchange createRSAKeyExchange(int keyExchange) throws IOException
    {
        throw new TlsFatalAlert((short) 80);
    }

    @Override
    public KeyExchange createSM2KeyExchange(int keyExchange) throws IOException
    {
        throw new TlsFatalAlert((short) 80);
    }
}
