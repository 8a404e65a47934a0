package torrirex;

import org.bouncycastle.asn1.x509.Certificate;

/**
 * Wraps one Certificate and returns it unchanged.
 */
public class CertificateWrapper
{
    private final Certificate certs;

    public CertificateWrapper(Certificate certs)
    {
            this.certs = certs;
    }

    public Certificate toASN1Structure()
    {
            return certs;
    }
}
