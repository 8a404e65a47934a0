package torrirex;

/**
 * Wraps one CertificateStructure and returns it unchanged.
 */
public class CertificateWrapper
{
    private final CertificateStructure certs;

    public CertificateWrapper(CertificateStructure certs)
    {
            this.certs = certs;
    }

    public CertificateStructure toASN1Structure()
    {
            return certs;
    }
}
