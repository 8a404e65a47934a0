/*
 * TLS DSS signer over the Bouncy Castle crypto whose DSA core uses HMacDSAKCalculator. Each
 * signature nonce is therefore derived deterministically from the key and the message rather than
 * from a random source.
 */
package torrirex;

import org.bouncycastle.crypto.DSA;
import org.bouncycastle.crypto.params.DSAPrivateKeyParameters;
import org.bouncycastle.crypto.signers.DSASigner;
import org.bouncycastle.crypto.signers.HMacDSAKCalculator;
import org.bouncycastle.tls.crypto.impl.bc.BcTlsCrypto;
import org.bouncycastle.tls.crypto.impl.bc.BcTlsDSSSigner;

public class DigestDsaSigner extends BcTlsDSSSigner
{
    public DigestDsaSigner(BcTlsCrypto sigParams32, DSAPrivateKeyParameters entropySource)
    {
        super(sigParams32, entropySource);
    }

    @Override
    public DSA createDSAImpl(int algorithm)
    {
        // Each call builds a fresh HMacDSAKCalculator around a new digest for the given algorithm.
        return new DSASigner(new HMacDSAKCalculator(crypto.createDigest(algorithm)));
    }

    /**
     * Reports the fixed signature algorithm code 2 to the TLS layer, whatever key was supplied.
     */
    @Override
    public short getSignatureAlgorithm()
    {
        return 2;
    }
}
