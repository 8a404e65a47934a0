/*
 * Declares the client contract for a single sign-on service. It covers setters for server base
 * URLs and HTTP settings, then account activation, many login variants, OTP binding and device
 * management. It also covers password changes, QR confirmation, risk and strategy queries,
 * certificate issuance, reporting and session state. Most remote calls return ApiResult wrapping a
 * typed payload. Every method is abstract, so call order and threading rest with the
 * implementation. Several @ParamNames lists are empty, shorter than the parameter list, or hold
 * empty strings at some positions, so the annotation cannot be read as one name per parameter.
 */
package torrirex;

import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.zentafen.kzt.ssologin.bean.ActivationNextProcessBean;
import com.zentafen.kzt.ssologin.bean.DeviceInfoBean;
import com.zentafen.kzt.ssologin.bean.LoginDeviceBean;
import com.zentafen.kzt.ssologin.bean.RiskUploadLogBean;
import com.zentafen.kzt.ssologin.bean.StrategyResultBean;

import java.io.InputStream;
import java.util.List;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public interface SsoApiService {
    void initAppServer(String url);

    @ParamNames("authServerUrl")
    void initAuthServer(String authServerUrl);

    void initCertServer(String url);

    void initGatewayCenter(String url);

    void initIdentityServer(String url);

    void initRiskServer(String url);

    void initSslProxyCertServer(String url);

    void initStrategyServer(String url);

    @ParamNames({"timeOut", "retryCount"})
    void setHttpConfig(int timeOut, int retryCount);

    @ParamNames("useLoginV2")
    void setUseLoginV2(boolean useLoginV2);

    @ParamNames("enable")
    void showDetailLog(boolean enable);

    /**
     * activationSendSms, setPwd, activationProcess and activationCommit cover activation.
     * activationCommit takes only a sessionId string, and setPwd's annotation is empty.
     */
    @ParamNames("mobile")
    ApiResult<Boolean> activationSendSms(String mobile);

    @ParamNames({})
    ApiResult<String> setPwd(String password);

    @ParamNames("bean")
    ApiResult<ActivationNextProcessBean> activationProcess(ActivationRequest bean);

    @ParamNames("sessionId")
    ApiResult<String> activationCommit(String sessionId);

    /**
     * login and loginV2 take the same org.json JSONObject and return the same LoginResult type.
     * setUseLoginV2 is declared separately as a boolean setter.
     */
    @ParamNames({})
    ApiResult<LoginResult> login(JSONObject params);

    @ParamNames({})
    ApiResult<LoginResult> loginV2(JSONObject params);

    @ParamNames({})
    ApiResult<Boolean> logout();

    /**
     * otpGenKey returns ApiResult<OtpKey>, while otpQrImage returns a bare InputStream with no
     * ApiResult wrapper, so its caller owns closing the stream.
     */
    @ParamNames("userId")
    ApiResult<OtpKey> otpGenKey(String userId);

    InputStream otpQrImage(String userId);

    @ParamNames("req")
    ApiResult<String> otpUnbind(OtpUnbindRequest req);

    @ParamNames({"userId", "otpToken", "action"})
    ApiResult<String> otpVerify(String userId, String otpToken, String action);

    @ParamNames("userId")
    ApiResult<List<LoginDeviceBean>> queryDeviceList(String userId);

    @ParamNames({"userId", "deviceId"})
    ApiResult<Boolean> removeDevice(String userId, String deviceId);

    @ParamNames({})
    @Deprecated
    ApiResult<String> changePwd(String oldPwd, String newPwd);

    @ParamNames({})
    ApiResult<String> changePwdV2(String oldPwd, String newPwd);

    @ParamNames({"mobile", "verifyCode", "newPwd"})
    ApiResult<String> forgetPasswordResetPwd(String mobile, String verifyCode, String newPwd);

    @ParamNames("mobile")
    ApiResult<String> forgetPasswordSendSmsCode(String mobile);

    @ParamNames({})
    ApiResult<String> getAuthRequest();

    /**
     * regResponse, authResponse, deregRequest and secondLogin take a Gson JsonObject. login,
     * loginV2 and continueLogin take an org.json JSONObject. The two types are not
     * interchangeable.
     */
    @ParamNames("json")
    ApiResult<String> regResponse(JsonObject json);

    @ParamNames("object")
    ApiResult<String> authResponse(JsonObject object);

    @ParamNames({"serviceUrl", "authInfo"})
    ApiResult<String> continueLogin(String serviceUrl, JSONObject authInfo);

    /**
     * confirmQrInfo is deprecated, and its annotation names qrId and random but not uuid.
     * confirmQrInfoV2 carries no annotation and adds randomSign and certB64.
     */
    @ParamNames({"qrId", "random"})
    @Deprecated
    ApiResult<Boolean> confirmQrInfo(String qrId, String random, String uuid);

    ApiResult<Boolean> confirmQrInfoV2(String qrData, String random, String randomSign, String certB64);

    @ParamNames("userName")
    ApiResult<String> getRegRequest(String userName);

    @ParamNames("object")
    ApiResult<String> deregRequest(JsonObject object);

    @ParamNames("deviceNo")
    ApiResult<Boolean> deleteDevice(String deviceNo);

    /**
     * Every loginBy method except loginByFido takes authnTypeInstanceId first, and each returns
     * ApiResult<LoginResult>. Annotations hold empty strings at the password, faceData and idNum
     * positions, and loginByCertSms lists no name for certData.
     */
    @ParamNames({"authnTypeInstanceId", "userName", "", "verifyNumber"})
    ApiResult<LoginResult> loginByPwd(String authnTypeInstanceId, String userName, String password, String verifyNumber);

    @ParamNames({"authnTypeInstanceId", "signData"})
    ApiResult<LoginResult> loginByCert(String authnTypeInstanceId, String signData);

    @ParamNames({"authnTypeInstanceId", "mobile", "code"})
    ApiResult<LoginResult> loginByCertSms(String authnTypeInstanceId, String mobile, String code, String certData);

    @ParamNames({"authnTypeInstanceId", "userName", "", "liveType"})
    ApiResult<LoginResult> loginByFaceData(String authnTypeInstanceId, String userName, String faceData, String liveType);

    @ParamNames({"authnTypeInstanceId", "userName", "", ""})
    ApiResult<LoginResult> loginByRealPerson(String authnTypeInstanceId, String userName, String faceData, String idNum);

    @ParamNames({"authnTypeInstanceId", "userName", ""})
    ApiResult<LoginResult> loginByIdNum(String authnTypeInstanceId, String userName, String idNum);

    @ParamNames("authnTypeInstanceId")
    ApiResult<LoginResult> loginBySSLCert(String authnTypeInstanceId);

    @ParamNames({"authnTypeInstanceId", "mobile", "code"})
    ApiResult<LoginResult> loginByPwdSms(String authnTypeInstanceId, String mobile, String code);

    @ParamNames({"authnTypeInstanceId", "mobile", "code"})
    ApiResult<LoginResult> loginBySms(String authnTypeInstanceId, String mobile, String code);

    /**
     * getLoginTicket, secondLoginByFace and getAutoLoginTicket return LoginTicket.
     * secondAuthValidate returns SecondAuthResult, and secondAuthInit returns LoginResult.
     */
    @ParamNames({"appId", "clientId"})
    ApiResult<LoginTicket> getLoginTicket(String appId, String clientId);

    @ParamNames({"appId", "ticket"})
    ApiResult<SecondAuthResult> secondAuthValidate(String appId, String ticket);

    @ParamNames("object")
    ApiResult<String> secondLogin(JsonObject object);

    @ParamNames({"authnTypeInstanceId", "userName", "faceData"})
    ApiResult<LoginTicket> secondLoginByFace(String authnTypeInstanceId, String userName, String faceData);

    @ParamNames({"authnTypeInstanceId", "userName", "otpToken"})
    ApiResult<LoginResult> loginByOtp(String authnTypeInstanceId, String userName, String otpToken);

    @ParamNames({"authnTypeInstanceId", "email", "code"})
    ApiResult<LoginResult> loginByMail(String authnTypeInstanceId, String email, String code);

    @ParamNames("authenticationResponses")
    ApiResult<LoginResult> loginByFido(String authenticationResponses);

    @ParamNames({"deviceInfo", "authnTypes", "appId"})
    ApiResult<LoginResult> secondAuthInit(AppDeviceInfo deviceInfo, List<String> authnTypes, String appId);

    /**
     * getMobileCode, sendSmsByPwd and verifyMobileCode all return ApiResult<Boolean>.
     * sendSmsByPwd's annotation names phoneNum only.
     */
    @ParamNames("phoneNum")
    ApiResult<Boolean> getMobileCode(String phoneNum);

    @ParamNames("phoneNum")
    ApiResult<Boolean> sendSmsByPwd(String phoneNum, String userName);

    @ParamNames({"phoneNum", "code"})
    ApiResult<Boolean> verifyMobileCode(String phoneNum, String code);

    @ParamNames({})
    ApiResult<String> getRandom();

    @ParamNames({})
    ApiResult<String> getSecondRandom();

    @ParamNames({"userId", "body"})
    ApiResult<String> gatherFace(String userId, FaceGatherBody body);

    /**
     * handleRisk and getUserRiskList match RiskService's signatures, but here getUserRiskList
     * returns ApiResult<UserRiskPage> instead of ApiResult<String>. One class therefore cannot
     * implement both interfaces.
     */
    @ParamNames({"ruleCode"})
    ApiResult<String> handleRisk(String ruleCode);

    @ParamNames({"pageIndex", "pageSize"})
    ApiResult<UserRiskPage> getUserRiskList(int pageIndex, int pageSize);

    @ParamNames({})
    ApiResult<Bitmap> getPicCode();

    /**
     * sso81tbind and sso81tRegister both return Sso81tResult; their annotations name only userName
     * and personId.
     */
    @ParamNames({"userName", "personId"})
    ApiResult<Sso81tResult> sso81tbind(String userName, String personId, String idType);

    @ParamNames({"userName", "personId"})
    ApiResult<Sso81tResult> sso81tRegister(String userName, String personId, String certBase64);

    @ParamNames("userId")
    ApiResult<Boolean> checkOtpHasBind(String userId);

    @ParamNames("userId")
    ApiResult<Boolean> checkFaceExist(String userId);

    @ParamNames("userId")
    ApiResult<String> deleteFace(String userId);

    /**
     * checkStrategyServer takes nothing and returns a bare boolean. getStrategyList queries by
     * deviceId and a lastUpdateAt long.
     */
    boolean checkStrategyServer();

    @ParamNames({"deviceId", "lastUpdateAt"})
    ApiResult<List<StrategyResultBean>> getStrategyList(String deviceId, long lastUpdateAt);

    @ParamNames("flowType")
    ApiResult<List<FlowStatus>> getFlowStatus(String flowType);

    @ParamNames({"userId", "appVersion"})
    ApiResult<UpdateInfo> checkVersion(String userId, int appVersion);

    @ParamNames({})
    ApiResult<LoginResult> renewSession(String session);

    @ParamNames("email")
    ApiResult<Boolean> getEmailCode(String email);

    /**
     * reportStatic and reportDynamic take lists of StaticDeviceReport and DeviceReport; uploadLog
     * takes a single RiskUploadLogBean.
     */
    @ParamNames({})
    ApiResult<String> reportStatic(List<StaticDeviceReport> reports);

    @ParamNames({})
    ApiResult<String> reportDynamic(List<DeviceReport> reports);

    @ParamNames({"bean"})
    ApiResult<String> uploadLog(RiskUploadLogBean bean);

    @ParamNames({"serviceUrl", "appUrl", "appId"})
    ApiResult<LoginTicket> getAutoLoginTicket(String serviceUrl, String appUrl, String appId);

    @ParamNames({})
    ApiResult<ServerTime> getServerTime();

    @ParamNames({"userName"})
    ApiResult<PwdPolicy> getPwdExpirePolicy(String userName);

    @ParamNames({})
    ApiResult<PasswordRules> getPwdPolicy();

    @ParamNames({"bean"})
    ApiResult<OnlineCertResult> issueOnlineCert(OnlineCertRequest bean);

    @ParamNames({"bean"})
    ApiResult<String> revokeOnlineCert(CertRevokeRequest bean);

    /**
     * This accessor pair lets callers read and supply the OkHttpClient.Builder.
     */
    @ParamNames({})
    OkHttpClient.Builder getOkhttpClientBuilder();

    @ParamNames({})
    void setOkhttpClientBuilder(OkHttpClient.Builder builder);

    @ParamNames({})
    ApiResult<List<DeviceInfoBean>> getDeviceList();

    @ParamNames("qrId")
    ApiResult<QrInfo> getQrInfo(String qrId, String random);

    @ParamNames({})
    ApiResult<AuthInitResult> authInit();

    /**
     * getUserInfo, getClientPolicyFromGateway, getInitResultBean and isLoginSuccessful return
     * plain values rather than ApiResult. isSpaPassed and setSpaStatus are an unannotated getter
     * and setter.
     */
    @ParamNames({})
    SsoUserInfo getUserInfo();

    @ParamNames({})
    void setUserInfo(SsoUserInfo userInfo);

    @ParamNames({})
    String getClientPolicyFromGateway();

    @ParamNames({})
    AuthInitResult getInitResultBean();

    @ParamNames({})
    boolean isLoginSuccessful();

    boolean isSpaPassed();

    void setSpaStatus(boolean passed);
}
