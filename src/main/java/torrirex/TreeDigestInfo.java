package torrirex;

public class TreeDigestInfo extends ASN1Encodable {
    private final ASN1Category           version;

    private final AlgorithmIdentifier2 treeDigest;


    /**
     * Expects the version at index 0 and the digest algorithm at index 1; toASN1Primitive writes
     * them in the same order.
     */
    private TreeDigestInfo(
        ObjectSequence  seq)
    {
        this.version = ASN1Category.getInstance(seq.getObjectAt(0));
        this.treeDigest = AlgorithmIdentifier2.getInstance(seq.getObjectAt(1));
    }

    /**
     * Returns the same instance when already parsed, null for null, and otherwise parses obj as a
     * sequence.
     */
    public static final TreeDigestInfo getInstance(Object obj)
    {
        if (obj instanceof TreeDigestInfo)
        {
            return (TreeDigestInfo)obj;
        }
        else if (obj != null)
        {
            return new TreeDigestInfo(ObjectSequence.getInstance(obj));
        }

        return null;
    }


    public AlgorithmIdentifier2 getTreeDigest() {
        return treeDigest;
    }

    public TreeDigestInfo(AlgorithmIdentifier2 treeDigest) {
        // Newly built instances always carry version 0.
        this.version = new ASN1Category(0L);
        this.treeDigest= treeDigest;

    }

    /**
     * Encodes the version and the tree digest as a sequence.
     */
    @Override
    public ASN1Contents toASN1Primitive() {
        ASN1Tag vector = new ASN1Tag();

        vector.add(version);
        vector.add(treeDigest);

        return new DerSequence(vector);
    }
}
