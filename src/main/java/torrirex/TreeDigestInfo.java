/*
 * ASN.1 structure holding an integer version and an AlgorithmIdentifier, encoded as a DER sequence
 * in that order. getInstance returns an existing instance unchanged, parses anything ASN1Sequence
 * accepts, or returns null for null. The public constructor always sets version 0, and only the
 * tree digest has a getter.
 */
package torrirex;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class TreeDigestInfo extends ASN1Object {
    private final ASN1Integer           version;

    private final AlgorithmIdentifier treeDigest;


    private TreeDigestInfo(
        ASN1Sequence  seq)
    {
        // Only elements 0 and 1 are read, so extra elements are ignored; a sequence with fewer
        // than two elements fails in getObjectAt.
        this.version = ASN1Integer.getInstance(seq.getObjectAt(0));
        this.treeDigest = AlgorithmIdentifier.getInstance(seq.getObjectAt(1));
    }

    public static final TreeDigestInfo getInstance(Object obj)
    {
        if (obj instanceof TreeDigestInfo)
        {
            return (TreeDigestInfo)obj;
        }
        else if (obj != null)
        {
            return new TreeDigestInfo(ASN1Sequence.getInstance(obj));
        }

        return null;
    }


    public AlgorithmIdentifier getTreeDigest() {
        return treeDigest;
    }

    public TreeDigestInfo(AlgorithmIdentifier treeDigest) {
        this.version = new ASN1Integer(0L);
        this.treeDigest= treeDigest;

    }

    /**
     * Encodes the version and the tree digest as a sequence.
     */
    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector();

        vector.add(version);
        vector.add(treeDigest);

        return new DERSequence(vector);
    }
}
