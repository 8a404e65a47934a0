package torrirex;

/**
 * TLS settings of an OkHttp builder made by OkHttpClientFactory: single-packet authorisation (and
 * its secret), session tickets, certificate-chain checks and the SNI host. All off or empty by
 * default; the setters chain.
 */
public class TlsOptions {
    private boolean spa;
    private String spaSecret = "";
    private boolean sessionTicket;
    private boolean validateCertChain;
    private String sniUrl = "";

    public TlsOptions setSpa(boolean spa) {
        this.spa = spa;
        return this;
    }

    public TlsOptions setSpaSecret(String spaSecret) {
        this.spaSecret = spaSecret;
        return this;
    }

    public TlsOptions setSessionTicket(boolean sessionTicket) {
        this.sessionTicket = sessionTicket;
        return this;
    }

    public TlsOptions setValidateCertChain(boolean validateCertChain) {
        this.validateCertChain = validateCertChain;
        return this;
    }

    public TlsOptions setSniUrl(String sniUrl) {
        this.sniUrl = sniUrl;
        return this;
    }
}
