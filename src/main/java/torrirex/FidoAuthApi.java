package torrirex;

import com.google.gson.JsonObject;

/** The authentication center's FIDO registration and login messages. */
public interface FidoAuthApi {
    ApiResult<String> authResponse(JsonObject body);

    ApiResult<String> deregRequest(JsonObject body);

    ApiResult<String> getAuthRequest();

    ApiResult<String> getRegRequest(String userName);

    ApiResult<String> regResponse(JsonObject body);
}
