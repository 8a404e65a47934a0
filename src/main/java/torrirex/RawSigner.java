package torrirex;

import java.io.IOException;

/**
 * Signs with a SignerKey, either a whole byte array at once or through a stream signer.
 */
public interface RawSigner
{
    byte[] generateRawSignature(SignerKey signerKey, byte[] bytes) throws IOException;

    StreamSigner2 getStreamSigner(SignerKey signerKey) throws IOException;
}
