package torrirex;

/**
 * Models a SEQUENCE whose first element, certs, is required and whose second, policies, is
 * optional; policies stays null when absent.
 */
public class CertPolicySequence extends ASN1Encodable {

    public CertPolicySequence(CertEntry certEntry) {
        this.certs = new DerSequence(certEntry);
    }

    ObjectSequence certs;

    /* *
     * <pre>
     *  CertPolicySequence ::= SEQUENCE {
     *      certs SEQUENCE OF CertEntry,
     *      policies SEQUENCE OF PolicyEntry OPTIONAL
     *  }
     * </pre>
     * */
    private CertPolicySequence(ObjectSequence seq) {
        // Only one or two elements are valid. Anything else is rejected rather than partly read,
        // so no extra trailing element is ever dropped silently.
        if (seq.size() < 1 || seq.size() > 2) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }
        certs = ObjectSequence.getInstance(seq.getObjectAt(0));

        // When the optional element is absent, policies stays null, which getPolicies and
        // toASN1Primitive both read as "omit".
        if (seq.size() > 1) {
            policies = ObjectSequence.getInstance(seq.getObjectAt(1));
        }
    }

    /**
     * return a CertPolicySequence object from the given object.
     * <p>
     * Accepted inputs:
     * <ul>
     * <li> null &rarr; null
     * <li> {@link CertPolicySequence} object
     * <li> {@link ObjectSequence} whose contents will be passed to
     *      {@link CertPolicySequence#CertPolicySequence(ObjectSequence)}
     * </ul>
     *
     * @param obj the object we want converted.
     * @throws IllegalArgumentException if the object cannot be converted.
     */
    public static CertPolicySequence getInstance(Object obj) {
        if (obj instanceof CertPolicySequence) {
            return (CertPolicySequence) obj;
        } else if (obj != null) {
            return new CertPolicySequence(ObjectSequence.getInstance(obj));
        }

        return null;
    }

    ObjectSequence policies;

    public CertEntry[] getCerts() {
        CertEntry[] certEntries = new CertEntry[certs.size()];

        for (int i = 0; i != certs.size(); i++) {
            certEntries[i] = CertEntry.getInstance(certs.getObjectAt(i));
        }
        return certEntries;
    }

    public PolicyEntry[] getPolicies() {
        // Null means the optional element was absent. That is distinct from an empty array, which
        // means it was present but empty.
        if (policies == null) {
            return null;
        }
        PolicyEntry[] policys = new PolicyEntry[policies.size()];

        for (int i = 0; i != policies.size(); i++) {
            policys[i] = PolicyEntry.getInstance(policies.getObjectAt(i));
        }
        return policys;
    }


    @Override
    public ASN1Contents toASN1Primitive() {
        ASN1Tag vector = new ASN1Tag();
        vector.add(certs);
        // Leaving out a null policies yields a one-element sequence, which the parsing constructor
        // accepts back.
        if (policies != null) {
            vector.add(policies);
        }
        return new DerSequence(vector);
    }
}
