package torrirex;

import java.io.IOException;

/**
 * Cipher creation and encryption may throw IOException; the other operations declare none.
 */
public interface CipherSession {
    Cipher2 createCipher(SymmetricKey key, int keyUsage, int algorithm) throws IOException;

    CipherSession deriveUsingPRF(int algorithm, String label, byte[] seedBlocks, int outputBlocks);

    void destroy();

    byte[] encrypt(PlainBlock data) throws IOException;

    byte[] extract();
}
