/*
 * Declares the FIDO UAF registration, authentication and deregistration endpoints as Retrofit
 * calls that return an unexecuted Call<ResponseBody>. The request bodies are JsonObject values
 * serialized by the Retrofit converter.
 */
package torrirex;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The FIDO (UAF) calls of the authentication center (under authn-api/). Used by RetrofitAuthApi. */
public interface AuthnCodeApi {
    @POST("v5/fido/authResponse")
    Call<ResponseBody> authResponse(@Body JsonObject body);

    @POST("v5/fido/deregRequest")
    Call<ResponseBody> deregRequest(@Body JsonObject body);

    /**
     * Takes no parameters, unlike getRegRequest, which names the user in the query.
     */
    @GET("v5/fido/authRequest")
    Call<ResponseBody> getAuthRequest();

    @GET("v5/fido/regRequest")
    Call<ResponseBody> getRegRequest(@Query("userName") String userName);

    @POST("v5/fido/regResponse")
    Call<ResponseBody> regResponse(@Body JsonObject body);
}
