package torrirex;

import java.io.IOException;

/** Makes the key exchange of a GM TLS cipher suite (RejectingKeyExchangeFactory). */
public interface KeyExchangeFactory {
    KeyExchange createRSAKeyExchange(int keyExchange) throws IOException;

    KeyExchange createSM2KeyExchange(int keyExchange) throws IOException;
}
