/*
 * Turns each AuthApi call into the matching AuthnApi request and hands the resulting Retrofit
 * Call, with a call name, to RetrofitManager.parseResponse, whose ApiResult<String> is returned
 * unchanged. The methods keep no state of their own, and both fields come from the RetrofitManager
 * singleton when the object is built. Only secondAuthInit does work before the request, building
 * its JSON body from three arguments. Every other method passes its arguments through as they
 * arrive.
 */
package torrirex;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

/** AuthApi over the authentication center's REST calls (AuthnApi). */
public class AuthApiImpl implements AuthApi {

    /**
     * Declared before api because field initializers run in source order. api is read from this
     * manager, so with the two lines swapped, manager would still be null at that point.
     */
    private final RetrofitManager manager = RetrofitManager.getInstance();
    private final AuthnApi api = manager.getAuthnApi();

    @Override
    public ApiResult<String> authInit(AppDeviceInfo deviceInfo) {
        // api.authInit only builds a Retrofit Call, and no request is sent until that Call is
        // executed or enqueued, which this class leaves to parseResponse. The string is the name
        // passed to parseResponse for this call; here and in every other method it matches the
        // method name.
        return manager.parseResponse("authInit", api.authInit(deviceInfo));
    }

    @Override
    public ApiResult<String> login(JsonObject params) {
        return manager.parseResponse("login", api.login(params));
    }

    @Override
    public ApiResult<String> loginV2(JsonObject params) {
        return manager.parseResponse("loginV2", api.loginV2(params));
    }

    @Override
    public ApiResult<String> continueLogin(String sessionId, String authRemark, JsonObject authnType) {
        // sessionId and authRemark travel as query parameters and authnType as the JSON body, as
        // AuthnApi declares.
        return manager.parseResponse("continueLogin", api.continueLogin(sessionId, authRemark, authnType));
    }

    @Override
    public ApiResult<String> getRandom(String authnContextId, String sessionId) {
        return manager.parseResponse("getRandom", api.getRandom(authnContextId, sessionId));
    }

    @Override
    public ApiResult<String> getSecondRandom(String authnContextId) {
        return manager.parseResponse("getSecondRandom", api.getSecondRandom(authnContextId));
    }

    @Override
    public ApiResult<String> logout(String sessionId) {
        return manager.parseResponse("logout", api.logout(sessionId));
    }

    @Override
    public ApiResult<String> renewSession(String sessionId) {
        return manager.parseResponse("renewSession", api.renewSession(sessionId));
    }

    @Override
    public ApiResult<String> getLoginTicket(String sessionId, String appId, String loginUrl) {
        return manager.parseResponse("getLoginTicket", api.getLoginTicket(sessionId, appId, loginUrl));
    }

    @Override
    public ApiResult<String> getAutoLoginTicket(String sessionId, String instanceName, String userName, String type) {
        return manager.parseResponse("getAutoLoginTicket", api.getAutoLoginTicket(sessionId, instanceName, userName, type));
    }

    @Override
    public ApiResult<String> getMobileCode(String mobile) {
        return manager.parseResponse("getMobileCode", api.getMobileCode(mobile));
    }

    @Override
    public ApiResult<String> verifyMobileCode(String mobile, String code) {
        return manager.parseResponse("verifyMobileCode", api.verifyMobileCode(mobile, code));
    }

    @Override
    public ApiResult<String> getEmailCode(String email) {
        return manager.parseResponse("getEmailCode", api.getEmailCode(email));
    }

    @Override
    public ApiResult<String> sendSmsByPwd(JsonObject params) {
        return manager.parseResponse("sendSmsByPwd", api.sendSmsByPwd(params));
    }

    @Override
    public ApiResult<String> getPicCode(JsonObject params) {
        return manager.parseResponse("getPicCode", api.getPicCode(params));
    }

    @Override
    public ApiResult<String> forgetPasswordSendSmsCode(String mobile) {
        return manager.parseResponse("forgetPasswordSendSmsCode", api.forgetPasswordSendSmsCode(mobile));
    }

    @Override
    public ApiResult<String> forgetPasswordResetPwd(JsonObject params) {
        return manager.parseResponse("forgetPasswordResetPwd", api.forgetPasswordResetPwd(params));
    }

    @Override
    public ApiResult<String> getQrInfo(String qrId, String appId, String sessionId) {
        return manager.parseResponse("getQrInfo", api.getQrInfo(qrId, appId, sessionId));
    }

    @Override
    public ApiResult<String> confirmQrInfo(String qr, String appId, String signedData, String sigAlg) {
        return manager.parseResponse("confirmQrInfo", api.confirmQrInfo(qr, appId, signedData, sigAlg));
    }

    /** The body is {"deviceInfo": device, "authnTypes": methodInfo, "appId": client}. */
    @Override
    public ApiResult<String> secondAuthInit(AppDeviceInfo device, List methodInfo, String client) {
        // A new Gson is made on each call, so nothing is carried from one call's body to the next.
        Gson gson = new Gson();
        JsonObject body = new JsonObject();
        body.add("deviceInfo", gson.toJsonTree(device));
        // methodInfo is a raw List, so Gson writes each element by its runtime type. A null list
        // becomes a JSON null element rather than an empty array.
        body.add("authnTypes", gson.toJsonTree(methodInfo));
        body.addProperty("appId", client);
        return manager.parseResponse("secondAuthInit", api.secondAuthInit(body));
    }

    @Override
    public ApiResult<String> secondAuthValidate(String data, String type) {
        return manager.parseResponse("secondAuthValidate", api.secondAuthValidate(data, type));
    }

    @Override
    public ApiResult<String> secondAuthLogin(JsonObject params) {
        return manager.parseResponse("secondAuthLogin", api.secondAuthLogin(params));
    }
}
