/*
 * Declares encoding and decoding of a byte range tagged with a sequence number and content type,
 * and conversion between plaintext and ciphertext size limits.
 */
package torrirex;

import java.io.IOException;

public interface RecordTransform
{
    byte[] encodePlaintext(long seqNo, short contentType, byte[] plaintext, int offset, int len)
        throws IOException;

    byte[] decodeCiphertext(long seqNo, short contentType, byte[] ciphertext, int offset, int len)
        throws IOException;

    int getPlaintextLimit(int ciphertextLimit);

    int getCiphertextLimit(int plaintextLimit);
}
