package torrirex;

import java.math.BigInteger;

public class KdfParameters
    extends torrirex.ASN1Encodable
{

    private final torrirex.AlgorithmIdentifier2 keyDerivationFunction;
    private final BigInteger keyLength;

    /**
     * Expects exactly two elements: the key derivation algorithm identifier first, then the key
     * length as an integer. Any other size is rejected.
     */
    private KdfParameters(torrirex.ObjectSequence seq)
    {
        if (seq.size() != 2)
        {
            throw new IllegalArgumentException("ASN.1 SEQUENCE should be of length 2");
        }

        this.keyDerivationFunction = torrirex.AlgorithmIdentifier2.getInstance(seq.getObjectAt(0));
        this.keyLength = torrirex.ASN1Category.getInstance(seq.getObjectAt(1)).getValue();
    }

    /**
     * Returns an already parsed instance as is and null for null. Anything else is parsed as a
     * sequence.
     */
    public static KdfParameters getInstance(Object obj)
    {
        if (obj instanceof KdfParameters)
        {
            return (KdfParameters)obj;
        }

        if (obj != null)
        {
            return new KdfParameters(torrirex.ObjectSequence.getInstance(obj));
        }

        return null;
    }

    public KdfParameters(torrirex.AlgorithmIdentifier2 keyDerivationFunction, int keyLength)
    {
        this.keyDerivationFunction = keyDerivationFunction;
        this.keyLength = BigInteger.valueOf(keyLength);
    }

    public torrirex.AlgorithmIdentifier2 getKeyDerivationFunction()
    {
        return keyDerivationFunction;
    }

    public BigInteger getKeyLength()
    {
        return keyLength;
    }

    @Override
    public ASN1Contents toASN1Primitive()
    {
        // Encodes in the same order the constructor parses: algorithm identifier, then key length.
        torrirex.ASN1Tag v = new torrirex.ASN1Tag();
        v.add(keyDerivationFunction);
        v.add(new torrirex.ASN1Category(keyLength));
        return new torrirex.DerSequence(v);
    }
}
