/*
 * Implements FidoAuthApi over five endpoints of the Retrofit AuthnCodeApi service, which comes
 * from the shared RetrofitManager instance. Calls are built here, but turning the responses into
 * results is left to the manager, so that handling is kept in one place.
 */
package torrirex;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Each method builds a Retrofit call and passes it, labelled with the operation name, to
 * parseResponse, which produces the ApiResult.
 */
public class RetrofitAuthApi implements FidoAuthApi {

    private final RetrofitManager retrofitFactory = RetrofitManager.getInstance();

    /**
     * Must stay below retrofitFactory, because field initializers run in declaration order; moved
     * above, it would read a null factory.
     */
    private final AuthnCodeApi service = retrofitFactory.getAuthnCodeApi();

    @Override
    public ApiResult authResponse(JsonObject body) {
        Call<ResponseBody> call = service.authResponse(body);
        return retrofitFactory.parseResponse("authResponse", call);
    }

    @Override
    public ApiResult deregRequest(JsonObject body) {
        Call<ResponseBody> call = service.deregRequest(body);
        return retrofitFactory.parseResponse("deregRequest", call);
    }

    @Override
    public ApiResult getAuthRequest() {
        // Unlike the other operations, this request takes no body or parameter.
        Call<ResponseBody> call = service.getAuthRequest();
        return retrofitFactory.parseResponse("getAuthRequest", call);
    }

    @Override
    public ApiResult getRegRequest(String signToken) {
        Call<ResponseBody> call = service.getRegRequest(signToken);
        return retrofitFactory.parseResponse("getRegRequest", call);
    }

    @Override
    public ApiResult regResponse(JsonObject body) {
        Call<ResponseBody> call = service.regResponse(body);
        return retrofitFactory.parseResponse("regResponse", call);
    }

}
