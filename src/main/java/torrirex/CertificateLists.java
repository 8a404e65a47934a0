package torrirex;

public class CertificateLists extends ASN1Encodable {
    private ObjectSequence content;

    private CertificateLists(ObjectSequence seq) {
        this.content = seq;
    }

    /**
     * Returns an existing CertificateLists as is and null for null. Anything else is parsed
     * through ObjectSequence.getInstance.
     */
    public static CertificateLists getInstance(Object obj) {
        if (obj instanceof CertificateLists) {
            return (CertificateLists) obj;
        }
        return obj != null ? new CertificateLists(ObjectSequence.getInstance(obj)) : null;
    }

    /**
     * Wraps a single CertificateList in a one-element DER sequence.
     */
    public CertificateLists(CertificateList cert) {
        this.content = new DerSequence(cert);
    }

    /**
     * Builds a new array and converts every element on each call.
     */
    public CertificateList[] getCertificateLists() {
        int count = this.content.size();
        CertificateList[] ret = new CertificateList[count];
        for (int i = 0; i != count; i++) {
            ret[i] = CertificateList.getInstance(this.content.getObjectAt(i));
        }
        return ret;
    }

    @Override
    public ASN1Contents toASN1Primitive() {
        return this.content;
    }
}
