/*
 * Declares the calls made to the authentication center. Each returns an ApiResult carrying a
 * String, so callers parse the response body themselves. The JsonObject parameters carry request
 * bodies that the caller builds.
 */
package torrirex;

import com.google.gson.JsonObject;

import java.util.List;

/** The authentication center, as SsoClientImpl calls it. */
public interface AuthApi {
    ApiResult<String> authInit(AppDeviceInfo deviceInfo);

    /**
     * login and loginV2 both take a JsonObject, so the signature does not fix which fields each
     * one expects; the caller must supply them.
     */
    ApiResult<String> login(JsonObject params);

    ApiResult<String> loginV2(JsonObject params);

    ApiResult<String> continueLogin(String sessionId, String authRemark, JsonObject authnType);

    ApiResult<String> getRandom(String authnContextId, String sessionId);

    ApiResult<String> getSecondRandom(String authnContextId);

    ApiResult<String> logout(String sessionId);

    ApiResult<String> renewSession(String sessionId);

    ApiResult<String> getLoginTicket(String sessionId, String appId, String loginUrl);

    ApiResult<String> getAutoLoginTicket(String sessionId, String instanceName, String userName, String type);

    ApiResult<String> getMobileCode(String mobile);

    ApiResult<String> verifyMobileCode(String mobile, String code);

    ApiResult<String> getEmailCode(String email);

    ApiResult<String> sendSmsByPwd(JsonObject params);

    ApiResult<String> getPicCode(JsonObject params);

    ApiResult<String> forgetPasswordSendSmsCode(String mobile);

    ApiResult<String> forgetPasswordResetPwd(JsonObject params);

    ApiResult<String> getQrInfo(String qrId, String appId, String sessionId);

    ApiResult<String> confirmQrInfo(String qr, String appId, String signedData, String sigAlg);

    /**
     * methodInfo is a raw List, so the compiler does not check its element type.
     */
    ApiResult<String> secondAuthInit(AppDeviceInfo device, List methodInfo, String client);

    ApiResult<String> secondAuthValidate(String data, String type);

    ApiResult<String> secondAuthLogin(JsonObject params);
}
