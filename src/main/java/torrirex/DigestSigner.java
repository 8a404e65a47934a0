/*
 * Signs TLS data with an Ed25519 private key by buffering the whole message and signing it in one
 * pass, not by signing a precomputed digest. The constructor fixes the public key, deriving it
 * from the private key when none is passed. getStreamSigner hands out a signer whose stream
 * collects bytes and whose getSignature signs everything written so far.
 */
package torrirex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.math.ec.rfc8032.Ed25519;
import org.bouncycastle.tls.SignatureAndHashAlgorithm;
import org.bouncycastle.tls.crypto.TlsStreamSigner;
import org.bouncycastle.tls.crypto.impl.bc.BcTlsCrypto;
import org.bouncycastle.tls.crypto.impl.bc.BcTlsSigner;

public class DigestSigner extends BcTlsSigner
{
    protected final Ed25519PublicKeyParameters publicKey;

    public DigestSigner(BcTlsCrypto sigParams, Ed25519PrivateKeyParameters privateKey, Ed25519PublicKeyParameters publicKey)
    {
        super(sigParams, privateKey);
        this.publicKey = publicKey == null ? privateKey.generatePublicKey() : publicKey;
    }

    public byte[] generateRawSignature(SignatureAndHashAlgorithm algId, byte[] digest)
        throws IOException
    {
        // Digest signing is refused, so callers have to use getStreamSigner, where the full
        // message is available.
        throw new UnsupportedOperationException();
    }

    public TlsStreamSigner getStreamSigner(SignatureAndHashAlgorithm algId)
    {
        // Only signature 7 combined with hash 8 is supported
        if (null != algId && 7 == algId.getSignature() && 8 == algId.getHash())
        {
            // Each call gets its own buffer, so a stream signer signs only the bytes written to
            // it.
            final ByteArrayOutputStream buf = new ByteArrayOutputStream();

            return new TlsStreamSigner()
            {
                public OutputStream getOutputStream()
                {
                    return buf;
                }

                public byte[] getSignature() throws IOException
                {
                    // The 32-byte private key encoding is copied out here and cleared after
                    // signing.
                    byte[] k = new byte[32];
                    ((Ed25519PrivateKeyParameters)privateKey).encode(k, 0);

                    byte[] q = publicKey.getEncoded();

                    byte[] m = buf.toByteArray();

                    // Ed25519 signatures are 64 bytes long.
                    byte[] s = new byte[64];

                    Ed25519.sign(k, 0, q, 0, m, 0, m.length, s, 0);

                    Arrays.fill(k, (byte)0);

                    return s;
                }
            };
        }

        // Any other algorithm, including null, ends here.
        throw new IllegalStateException();
    }
}
