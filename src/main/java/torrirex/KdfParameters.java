/*
 * ASN.1 object holding a key derivation AlgorithmIdentifier and an integer key length, encoded as
 * a two-element SEQUENCE; getInstance parses that form and toASN1Primitive writes it back in the
 * same order.
 */
package torrirex;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import java.math.BigInteger;

public class KdfParameters
    extends ASN1Object
{

    private final AlgorithmIdentifier keyDerivationFunction;
    private final BigInteger keyLength;

    private KdfParameters(ASN1Sequence seq)
    {
        // Exactly two elements are accepted, the algorithm first and the INTEGER second; any other
        // count is rejected before either field is set.
        if (seq.size() != 2)
        {
            throw new IllegalArgumentException("ASN.1 SEQUENCE should be of length 2");
        }

        this.keyDerivationFunction = AlgorithmIdentifier.getInstance(seq.getObjectAt(0));
        this.keyLength = ASN1Integer.getInstance(seq.getObjectAt(1)).getValue();
    }

    public static KdfParameters getInstance(Object obj)
    {
        // Returns the same object when it is already parsed and null for null; any other input
        // must be something ASN1Sequence.getInstance accepts.
        if (obj instanceof KdfParameters)
        {
            return (KdfParameters)obj;
        }

        if (obj != null)
        {
            return new KdfParameters(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    public KdfParameters(AlgorithmIdentifier keyDerivationFunction, int keyLength)
    {
        this.keyDerivationFunction = keyDerivationFunction;
        // Widened to BigInteger, the same type that parsed input yields; a key length of 32
        // encodes as INTEGER 32.
        this.keyLength = BigInteger.valueOf(keyLength);
    }

    public AlgorithmIdentifier getKeyDerivationFunction()
    {
        return keyDerivationFunction;
    }

    public BigInteger getKeyLength()
    {
        return keyLength;
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(keyDerivationFunction);
        v.add(new ASN1Integer(keyLength));
        return new DERSequence(v);
    }
}
