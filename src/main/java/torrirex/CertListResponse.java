package torrirex;

import java.util.List;

/**
 * The certificate service's list of a user's certificates ({"certs":[...]}), as SmfCertHelper
 * reads it.
 */
public class CertListResponse {
    private List<CertInfo> certs;

    public List<CertInfo> getCerts() {
        return certs;
    }
}
