/*
 * Declares a session over secret material that can build a TLS cipher, derive a new session
 * through a PRF, encrypt through a TlsEncryptor, hand back raw bytes, and be destroyed.
 */
package torrirex;

import org.bouncycastle.tls.crypto.TlsCipher;
import org.bouncycastle.tls.crypto.TlsCryptoParameters;
import org.bouncycastle.tls.crypto.TlsEncryptor;
import java.io.IOException;

public interface CipherSession {
    TlsCipher createCipher(TlsCryptoParameters key, int keyUsage, int algorithm) throws IOException;

    CipherSession deriveUsingPRF(int algorithm, String label, byte[] seedBlocks, int outputBlocks);

    void destroy();

    byte[] encrypt(TlsEncryptor data) throws IOException;

    byte[] extract();
}
