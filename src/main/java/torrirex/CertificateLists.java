/*
 * Wraps an ASN.1 sequence of X.509 certificate lists as an ASN1Object. Instances come from
 * getInstance, which parses any sequence-like input, or from the constructor holding a single
 * list. getCertificateLists converts each element back, and toASN1Primitive hands out the stored
 * sequence for encoding.
 */
package torrirex;

import org.bouncycastle.asn1.x509.CertificateList;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

public class CertificateLists extends ASN1Object {
    private ASN1Sequence content;

    private CertificateLists(ASN1Sequence seq) {
        this.content = seq;
    }

    /**
     * Returns an existing CertificateLists as is and null for null. Anything else is parsed
     * through ASN1Sequence.getInstance.
     */
    public static CertificateLists getInstance(Object obj) {
        if (obj instanceof CertificateLists) {
            return (CertificateLists) obj;
        }
        return obj != null ? new CertificateLists(ASN1Sequence.getInstance(obj)) : null;
    }

    public CertificateLists(CertificateList cert) {
        // A single list becomes a one-element DER sequence, so getCertificateLists then returns an
        // array of length 1.
        this.content = new DERSequence(cert);
    }

    public CertificateList[] getCertificateLists() {
        int count = this.content.size();
        CertificateList[] ret = new CertificateList[count];
        for (int i = 0; i != count; i++) {
            // Elements are checked as certificate lists only here, not when getInstance parses the
            // sequence.
            ret[i] = CertificateList.getInstance(this.content.getObjectAt(i));
        }
        return ret;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return this.content;
    }
}
