package torrirex;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The certificate center's calls (under api/pimp/). Used by CertServiceImpl. */
public interface PimpApi {
    @POST("v5/cert/issue")
    Call<ResponseBody> issueCert(@Body OnlineCertRequest request);

    @POST("v5/cert/revoke")
    Call<ResponseBody> revokeCert(@Body CertRevokeRequest request);
}
