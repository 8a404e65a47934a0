package torrirex;

public class DigestDsaSigner extends DssSigner
{
    public DigestDsaSigner(SignatureParameters sigParams32, SignerKeyParameters entropySource)
    {
        super(sigParams32, entropySource);
    }

    @Override
    public DsaSigner createDSAImpl(short algorithm)
    {
        // Each call builds a fresh HmacDsaKCalculator around a new digest for the given algorithm.
        return new StandardDsaSigner(new HmacDsaKCalculator(crypto.createDigest(algorithm)));
    }

    @Override
    public short getSignatureAlgorithm()
    {
        return 2;
    }
}
