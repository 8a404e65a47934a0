package torrirex;

import org.bouncycastle.asn1.cmp.CertStatus;
import org.bouncycastle.operator.DigestAlgorithmIdentifierFinder;

/**
 * One certificate's status in a confirmation (CertStatusResponse), with the finder for the digest
 * its hash was made with (bouncycastle keeps its own constructor
 * package-private).
 */
public class StatusMessage {
    private final DigestAlgorithmIdentifierFinder digestAlgFinder;
    private final CertStatus certStatus;

    public StatusMessage(DigestAlgorithmIdentifierFinder digestAlgFinder, CertStatus certStatus) {
        this.digestAlgFinder = digestAlgFinder;
        this.certStatus = certStatus;
    }

    public CertStatus toASN1Structure() {
        return certStatus;
    }
}
