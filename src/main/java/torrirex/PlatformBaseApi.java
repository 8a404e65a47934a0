package torrirex;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

/** The gateway center's calls (on the server's root). Used by GatewayApiImpl. */
public interface PlatformBaseApi {
    @GET("api/gateway/v5/client/policy")
    Call<ResponseBody> getClientPolicy();
}
