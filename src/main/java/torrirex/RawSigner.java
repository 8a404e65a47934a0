/*
 * Interface for signing with a given signature and hash algorithm, either over a whole byte array
 * or through a stream signer.
 */
package torrirex;

import java.io.IOException;

import org.bouncycastle.tls.SignatureAndHashAlgorithm;
import org.bouncycastle.tls.crypto.TlsStreamSigner;

public interface RawSigner
{
    byte[] generateRawSignature(SignatureAndHashAlgorithm signerKey, byte[] bytes) throws IOException;

    TlsStreamSigner getStreamSigner(SignatureAndHashAlgorithm signerKey) throws IOException;
}
