package torrirex;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ess.ESSCertID;
import org.bouncycastle.asn1.x509.PolicyInformation;

/**
 * Models a SEQUENCE whose first element, certs, is required and whose second, policies, is
 * optional; policies stays null when absent.
 */
public class CertPolicySequence extends ASN1Object {

    public CertPolicySequence(ESSCertID certEntry) {
        this.certs = new DERSequence(certEntry);
    }

    ASN1Sequence certs;

    /* *
     * <pre>
     *  CertPolicySequence ::= SEQUENCE {
     *      certs SEQUENCE OF ESSCertID,
     *      policies SEQUENCE OF PolicyInformation OPTIONAL
     *  }
     * </pre>
     * */
    private CertPolicySequence(ASN1Sequence seq) {
        // Only one or two elements are valid. Anything else is rejected rather than partly read,
        // so no extra trailing element is ever dropped silently.
        if (seq.size() < 1 || seq.size() > 2) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }
        certs = ASN1Sequence.getInstance(seq.getObjectAt(0));

        // When the optional element is absent, policies stays null, which getPolicies and
        // toASN1Primitive both read as "omit".
        if (seq.size() > 1) {
            policies = ASN1Sequence.getInstance(seq.getObjectAt(1));
        }
    }

    /**
     * return a CertPolicySequence object from the given object.
     * <p>
     * Accepted inputs:
     * <ul>
     * <li> null &rarr; null
     * <li> {@link CertPolicySequence} object
     * <li> {@link ASN1Sequence} whose contents will be passed to
     *      {@link CertPolicySequence#CertPolicySequence(ASN1Sequence)}
     * </ul>
     *
     * @param obj the object we want converted.
     * @throws IllegalArgumentException if the object cannot be converted.
     */
    public static CertPolicySequence getInstance(Object obj) {
        if (obj instanceof CertPolicySequence) {
            return (CertPolicySequence) obj;
        } else if (obj != null) {
            return new CertPolicySequence(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    ASN1Sequence policies;

    public ESSCertID[] getCerts() {
        ESSCertID[] certEntries = new ESSCertID[certs.size()];

        for (int i = 0; i != certs.size(); i++) {
            certEntries[i] = ESSCertID.getInstance(certs.getObjectAt(i));
        }
        return certEntries;
    }

    public PolicyInformation[] getPolicies() {
        // Null means the optional element was absent. That is distinct from an empty array, which
        // means it was present but empty.
        if (policies == null) {
            return null;
        }
        PolicyInformation[] policys = new PolicyInformation[policies.size()];

        for (int i = 0; i != policies.size(); i++) {
            policys[i] = PolicyInformation.getInstance(policies.getObjectAt(i));
        }
        return policys;
    }


    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(certs);
        // Leaving out a null policies yields a one-element sequence, which the parsing constructor
        // accepts back.
        if (policies != null) {
            vector.add(policies);
        }
        return new DERSequence(vector);
    }
}
