/*
 * Both calls pass the API's call object to RetrofitManager.parseResponse with a label naming the
 * operation, and the manager turns each reply into an ApiResult<String>.
 */
package torrirex;

/** CertService over the certificate center's REST calls (PimpApi). */
public class CertServiceImpl implements CertService {
    private final RetrofitManager manager = RetrofitManager.getInstance();
    private final PimpApi api = manager.getPimpApi();

    @Override
    public ApiResult<String> issueCert(OnlineCertRequest dto) {
        return manager.parseResponse("issueCert", api.issueCert(dto));
    }

    @Override
    public ApiResult<String> revokeCert(CertRevokeRequest dto) {
        return manager.parseResponse("revokeCert", api.revokeCert(dto));
    }
}
