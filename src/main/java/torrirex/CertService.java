/*
 * Declares certificate issuance and revocation calls, each returning an ApiResult of String.
 */
package torrirex;

public interface CertService {
    @ResultField("bean")
    ApiResult<String> issueCert(OnlineCertRequest dto);

    @ResultField("bean")
    ApiResult<String> revokeCert(CertRevokeRequest dto);
}
