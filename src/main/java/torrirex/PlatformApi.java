package torrirex;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

/** The platform center's calls (under api/platform/). Used by PasswordPolicyClient. */
public interface PlatformApi {
    @GET("v5/pwd/policy")
    Call<ResponseBody> getPwdPolicy();
}
