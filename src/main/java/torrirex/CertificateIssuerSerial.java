/*
 * Selects certificate holders by issuer name and serial number, taken either from an
 * X509Certificate or given directly.
 */
package torrirex;

import org.bouncycastle.cert.selector.X509CertificateHolderSelector;
import org.bouncycastle.asn1.x500.X500Name;
import java.math.BigInteger;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

public class CertificateIssuerSerial extends X509CertificateHolderSelector {
    public CertificateIssuerSerial(final X509Certificate cert) {
        this(cert.getIssuerX500Principal(), cert.getSerialNumber());
    }

    public CertificateIssuerSerial(X500Principal issuer, BigInteger serialNumber) {
        // Re-reads the principal's encoded form as a Bouncy Castle X500Name, so the selector
        // matches on the encoded issuer name.
        super(X500Name.getInstance(issuer.getEncoded()), serialNumber);
    }
}
