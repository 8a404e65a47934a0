/*
 * Wraps the single-sign-on back ends in one client object with one method per operation: account,
 * authentication, FIDO, face, OTP, certificate, policy, risk and gateway services, each set up by
 * its own init method from a base URL. Callers get the object through getInstance, which hands out
 * a dynamic proxy, so every call first passes through ReportAwareSecretChecker. Each operation
 * first checks that its service client exists and, for session-bound or SPA-gated calls, that a
 * session id is present and the SPA flag is set, and returns an error ApiResult instead of calling
 * out when a check fails. Server replies are mapped to typed beans by convertResult, which also
 * writes the shared session state: init result, session id, expiry, user info, second-auth context
 * id and the map of per-auth-type configs. The expected order is: init the servers, then authInit
 * to get a context and auth-type configs, then one of the login methods, then the calls that need
 * a session.
 */
package torrirex;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.zentafen.kzt.ssologin.SsoError;
import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.zentafen.kzt.ssologin.bean.ActivationNextProcessBean;
import com.zentafen.kzt.ssologin.bean.LoginDeviceBean;
import com.zentafen.kzt.ssologin.bean.RiskUploadLogBean;
import com.zentafen.kzt.ssologin.bean.StrategyResultBean;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Implements SsoApiService and holds all login state in instance fields, so every caller shares
 * one session through the proxy that getInstance returns.
 */
public class SsoClientImpl implements SsoApiService {

    /**
     * Tag passed to LogUtil for the changePwdV2 warnings and the JSON errors logged by getPicCode.
     */
    private static final String LOG_TAG = "KZTUiasMgr";

    /**
     * 实例对象
     */
    private static SsoApiService instance;

    /**
     * 身份中心服务
     */
    private AccountApi accountApi;
    /**
     * 认证中心接口服务
     */
    private AuthApi authApi;
    /**
     * 认证中心接口服务2
     */
    private FidoAuthApi fidoAuthApi;
    /**
     * 证书中心接口服务
     */
    private CertService certService;
    /**
     * 口令接口服务
     */
    private OtpApi otpApi;
    /**
     * 人脸接口服务
     */
    private FaceApi faceApi;

    /**
     * Created lazily by getOkhttpClientBuilder, or replaced by setOkhttpClientBuilder, which also
     * hands it to retrofitManager.
     */
    private OkHttpClient.Builder okhttpClientBuilder;
    /**
     * 策略接口服务
     */
    private BizDataSource bizDataSource;
    /**
     * 风险接口服务
     */
    private RiskService riskService;

    /**
     * 应用服务接口
     */
    private AppServer appServer;
    /**
     * Created by initIdentityServer together with accountApi; only getPwdPolicy reads it.
     */
    private PolicyApi policyApi;
    /**
     * Created by initGatewayCenter and read by getClientPolicyFromGateway.
     */
    private GatewayApi gatewayApi;

    /**
     * app 信息
     */
    private AppDeviceInfo deviceInfo;

    /**
     * Context id for second-factor authentication, taken from a LoginResult that reports a
     * second-auth step; getSecondRandom, secondLogin and secondLoginByFace send it. It is separate
     * from the init context id that login sends.
     */
    private String authnContextId;
    /**
     * Current session id: set by convertResult on a successful LoginResult, reset to an empty
     * string on each successful authInit, set to null by logout, and also written by renewSession
     * and by changePwdV2 from SessionStore. An empty or null value makes the session-bound methods
     * return ERROR_SESSION_NULL.
     */
    private String sessionId;
    /**
     * Absolute expiry in epoch milliseconds, computed in convertResult as expireIn seconds times
     * 1000 plus the current time; isLoginSuccessful compares it with the clock.
     */
    private long loginExpireTime;
    /**
     * Id of the last picture captcha, stored by getPicCode; loginByPwd needs it when the password
     * config asks for picture verification.
     */
    private String verifyNumberId;
    /**
     * Logged-in user, set from a successful LoginResult or setUserInfo and cleared by each
     * successful authInit; changePwd and setPwd need it for the user id.
     */
    private SsoUserInfo userInfo;
    /**
     * Last AuthInitResult stored by convertResult; login, loginV2, loginBySSLCert and getRandom
     * read its authnContextId, and getAutoLoginTicket reads its autoTicketKey.
     */
    private AuthInitResult initResultBean;
    /**
     * Picks the loginV2 or login endpoint in login and loginBySSLCert; loginV2 always calls the V2
     * endpoint whatever this is.
     */
    private boolean useLoginV2 = true;
    /**
     * spa是否通过
     */
    private boolean spaPassed = true;
    /**
     * 认证方式配置
     */
    private final Map nextAuthTypeConfigs = new HashMap();
    /**
     * Shared RetrofitManager singleton; each init method registers a base URL on it before
     * creating the service clients that use it.
     */
    private final RetrofitManager retrofitManager;

    /**
     * Private, so instances come only from getInstance.
     */
    private SsoClientImpl() {
        retrofitManager = RetrofitManager.getInstance();
    }

    /**
     * Builds one SsoClientImpl on the first call and wraps it in a JDK dynamic proxy that
     * implements the interfaces SsoClientImpl declares directly. Every later call returns that
     * same proxy, so each call runs through ReportAwareSecretChecker's invocation handler before
     * it reaches this class.
     */
    public static SsoApiService getInstance() {
        if (instance == null) {
            SsoClientImpl impl = new SsoClientImpl();
            instance = (SsoApiService) Proxy.newProxyInstance(SsoClientImpl.class.getClassLoader(), SsoClientImpl.class.getInterfaces(), new ReportAwareSecretChecker(impl));
        }
        return instance;
    }

    /**
     * 激活数据提交
     *
     * @param data
     * @return
     */
    @Override
    public ApiResult activationCommit(String data) {
        // Pattern used by every service call here: when the matching init method has not run, the
        // field is null and the method returns ERROR_SERVICE_NOT_INIT, with the service label put
        // in front of the error message, rather than throwing.
        if (accountApi == null) {
            return serviceNotInitResult("身份中心服务");
        }
        // Returned as the service gives it, without convertResult, so resultObj is whatever
        // accountApi put there.
        return accountApi.activationCommit(data);
    }

    /**
     * 激活数据验证
     *
     * @param activationRequest
     * @return
     */
    @Override
    public ApiResult activationProcess(ActivationRequest activationRequest) {
        if (accountApi == null) {
            return serviceNotInitResult("身份中心服务");
        }
        // convertResult parses the JSON result into ActivationNextProcessBean only on success and
        // only when the result is a JSON object.
        return convertResult(accountApi.activationProcess(activationRequest), ActivationNextProcessBean.class);
    }

    /**
     * 激活发送短信
     *
     * @param mobile
     * @return
     */
    @Override
    public ApiResult activationSendSms(String mobile) {
        if (accountApi == null) {
            return serviceNotInitResult("身份中心服务");
        }
        // With Boolean.class, convertResult sets resultObj to the success flag of the reply, not
        // to a parsed server value.
        return convertResult(accountApi.sendSms(mobile), Boolean.class);
    }

    /**
     * 开始认证
     *
     * @return ApiResult
     */
    @Override
    public ApiResult authInit() {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        // Device info is collected once and cached, so later authInit calls, including the ones
        // that follow a context-expired error, send the same object.
        if (deviceInfo == null) {
            deviceInfo = DeviceUtils.getDeviceInfoByApp();
        }
        // On success convertResult stores the init result, resets sessionId to an empty string,
        // clears userInfo and merges the returned auth-type configs, so a successful authInit also
        // drops the local login state.
        return convertResult(authApi.authInit(deviceInfo), AuthInitResult.class);
    }

    /**
     * 接收注册、登录响应
     *
     * @return
     */
    @Override
    public ApiResult authResponse(JsonObject jsonObject) {
        if (fidoAuthApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        // Passed through without convertResult.
        return fidoAuthApi.authResponse(jsonObject);
    }

    /**
     * 修改用户口令
     *
     * @param oldPwd 原口令
     * @param newPwd 新口令
     * @return ApiResult
     */
    @Override
    public ApiResult changePwd(String oldPwd, String newPwd) {
        if (accountApi == null) {
            return serviceNotInitResult("身份中心服务");
        }
        ApiResult apiResult = new ApiResult();
        // Needs userInfo from a previous login or from setUserInfo; without it the call fails
        // locally with ERROR_USER_INFO_NULL and sends no request.
        if (userInfo == null) {
            SsoError ssoError = SsoError.ERROR_USER_INFO_NULL;
            apiResult.setError(ssoError.getMessage());
            apiResult.setCode(ssoError.getCode());
            return apiResult;
        }
        String userId = userInfo.getId();
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        // Both passwords go through PasswordEncryptor with the user id as an input, and the
        // request always labels them SM4, whatever the server's auth-type configs say.
        params.addProperty("oldPwd", PasswordEncryptor.encryptPassword(userId, oldPwd));
        params.addProperty("newPwd", PasswordEncryptor.encryptPassword(userId, newPwd));
        params.addProperty("pwdEncrypt", "SM4");
        return accountApi.changePwd(params);
    }

    /**
     * Password change bound to the current session instead of the user id; the encryption follows
     * the server's password auth-type config, found in SessionStore, in memory, or by running
     * authInit.
     */
    @Override
    public ApiResult changePwdV2(String oldPassword, String newPassword) {
        if (accountApi == null) {
            return serviceNotInitResult("身份中心服务");
        }
        ApiResult apiResult = new ApiResult();
        // A session is required; the check runs before any config lookup, so a logged-out caller
        // never triggers authInit here.
        if (TextUtils.isEmpty(sessionId)) {
            LogUtil.warn(LOG_TAG, "changePwdV2: sessionId 获取失败，请重新登录");
            SsoError ssoError = SsoError.ERROR_SESSION_NULL;
            apiResult.setError(ssoError.getMessage());
            apiResult.setCode(ssoError.getCode());
            return apiResult;
        }
        // Tries first the config that encryptByAlgorithm last saved in SessionStore, which is
        // written each time a password is processed in this class.
        AuthTypeConfig authTypeConfig = SessionStore.getAuthTypeConfig();
        Objects.toString(authTypeConfig);
        if (authTypeConfig == null) {
            // Runs authInit only when no configs have been loaded at all. A successful init clears
            // sessionId and userInfo through convertResult, so the next step restores them from
            // the LoginResult kept in SessionStore, when one exists.
            if (nextAuthTypeConfigs.isEmpty()) {
                ApiResult initResult = authInit();
                if (!initResult.isSuccess()) {
                    return new ApiResult(initResult.getCode(), initResult.getError());
                }
                LoginResult loginResult = SessionStore.getLoginResult();
                if (loginResult != null) {
                    sessionId = loginResult.getSessionId();
                    userInfo = loginResult.getUserInfo();
                }
            }
            // The config map is keyed by AuthnType type strings; the PWD entry is tried first and
            // the PWD_MOBILE_CODE entry second.
            authTypeConfig = (AuthTypeConfig) nextAuthTypeConfigs.get(AuthnType.PWD.getType());
            Objects.toString(authTypeConfig);
            if (authTypeConfig == null) {
                authTypeConfig = (AuthTypeConfig) nextAuthTypeConfigs.get(AuthnType.PWD_MOBILE_CODE.getType());
                Objects.toString(authTypeConfig);
            }
        }
        if (authTypeConfig == null) {
            LogUtil.warn(LOG_TAG, "changePwdV2: authTypeConfigBean 获取失败，请重新登录");
            SsoError ssoError = SsoError.ERROR_AUTH_TYPE_CONFIG_NULL;
            apiResult.setError(ssoError.getMessage());
            apiResult.setCode(ssoError.getCode());
            return apiResult;
        }
        String algorithm = authTypeConfig.getAlgorithm();
        // Both passwords are processed with the same config and algorithm, and each call also
        // writes the config back into SessionStore.
        String oldPwd = encryptByAlgorithm(oldPassword, authTypeConfig, algorithm);
        String newPwd = encryptByAlgorithm(newPassword, authTypeConfig, algorithm);
        // The encryption label is the configured algorithm name, or the fixed literal when no
        // algorithm is configured; it is chosen without looking at isEncrypt.
        String pwdEncrypt = TextUtils.isEmpty(algorithm) ? "PLIAN" : algorithm;
        JsonObject params = new JsonObject();
        // The user is identified here by the session id, where changePwd sends the user id.
        params.addProperty("sessionId", sessionId);
        params.addProperty("oldPwd", oldPwd);
        params.addProperty("newPwd", newPwd);
        params.addProperty("pwdEncrypt", pwdEncrypt);
        return accountApi.changePwdV2(params);
    }

    /**
     * 查询人脸是否存在
     *
     * @param userName
     * @return
     */
    @Override
    public ApiResult checkFaceExist(String userName) {
        if (faceApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        // Code and error are copied from the service reply, and resultObj is true only when the
        // call succeeded and the result is a Boolean true; a failure or any other result type
        // gives false.
        ApiResult apiResult = new ApiResult();
        ApiResult result = faceApi.checkFace(userName);
        apiResult.setCode(result.getCode());
        apiResult.setError(result.getError());
        if (result.isSuccess()) {
            Object obj = result.getResult();
            if (obj instanceof Boolean) {
                apiResult.setResultObj((boolean) obj);
            } else {
                apiResult.setResultObj(false);
            }
        } else {
            apiResult.setResultObj(false);
        }
        return apiResult;
    }

    /**
     * 查询口令是否绑定
     *
     * @param userName
     * @return
     */
    @Override
    public ApiResult checkOtpHasBind(String userName) {
        if (otpApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        ApiResult apiResult = new ApiResult();
        // Same mapping as checkFaceExist: resultObj is false unless the call succeeded and
        // returned a Boolean.
        ApiResult result = otpApi.checkBind(userName);
        apiResult.setCode(result.getCode());
        apiResult.setError(result.getError());
        if (result.isSuccess()) {
            Object obj = result.getResult();
            if (obj == null || !(obj instanceof Boolean)) {
                apiResult.setResultObj(false);
            } else {
                apiResult.setResultObj((boolean) obj);
            }
        } else {
            apiResult.setResultObj(false);
        }
        return apiResult;
    }

    /**
     * 策略中心是否可用
     *
     * @return
     */
    @Override
    public boolean checkStrategyServer() {
        // Reports only whether initStrategyServer has run; it sends no request.
        return bizDataSource != null;
    }

    /**
     * 获取更新信息
     *
     * @param appCode
     * @param version
     * @return
     */
    @Override
    public ApiResult checkVersion(String appCode, int version) {
        if (accountApi == null) {
            return serviceNotInitResult("身份中心服务");
        }
        // The update info is parsed into UpdateInfo on success.
        return convertResult(accountApi.checkVersion(appCode, version), UpdateInfo.class);
    }

    /**
     * 二维码确认
     *
     * @param appId
     * @param qr    二维码token
     * @param qrSeq 二维码序列号
     * @return
     */
    @Override
    public ApiResult confirmQrInfo(String appId, String qr, String qrSeq) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        ApiResult apiResult = new ApiResult();
        // The session check comes before the SPA check, so a logged-out caller gets
        // ERROR_SESSION_NULL even when SPA has failed.
        if (TextUtils.isEmpty(sessionId)) {
            SsoError ssoError = SsoError.ERROR_SESSION_NULL;
            apiResult.setError(ssoError.getMessage());
            apiResult.setCode(ssoError.getCode());
            return apiResult;
        }
        // spaPassed starts as true; after setSpaStatus(false) every method that checks it returns
        // ERROR_SPA_FAIL before sending anything.
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        // Binds the QR sequence to the session by hashing the text sequence, underscore, session
        // id; for qrSeq "7" and session "abc" the hashed text is "7_abc". The algorithm name is
        // sent along with the hash.
        String seq = HashUtils.getSHA256(qrSeq + "_" + sessionId);
        return convertResult(authApi.confirmQrInfo(qr, appId, seq, "SHA-256"), Boolean.class);
    }

    /**
     * 二维码确认
     *
     * @param appId
     * @param qr         二维码token
     * @param signedData 二维码签名
     * @param sigAlg     签名算法
     * @return
     */
    @Override
    public ApiResult confirmQrInfoV2(String appId, String qr, String signedData, String sigAlg) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        ApiResult apiResult = new ApiResult();
        if (TextUtils.isEmpty(sessionId)) {
            SsoError ssoError = SsoError.ERROR_SESSION_NULL;
            apiResult.setError(ssoError.getMessage());
            apiResult.setCode(ssoError.getCode());
            return apiResult;
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        // The caller's signature and algorithm name are sent as given, in place of the hash that
        // confirmQrInfo computes.
        return convertResult(authApi.confirmQrInfo(qr, appId, signedData, sigAlg), Boolean.class);
    }

    /**
     * 备案原因二次校验
     *
     * @param authRemark 备案原因
     * @param authnType  认证方式
     * @return
     */
    @Override
    public ApiResult continueLogin(String authRemark, JSONObject authnType) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        ApiResult result = new ApiResult();
        if (TextUtils.isEmpty(sessionId)) {
            SsoError ssoError = SsoError.ERROR_SESSION_NULL;
            result.setError(ssoError.getMessage());
            result.setCode(ssoError.getCode());
            return result;
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        // The org.json object is turned into a Gson JsonObject through its string form, so
        // authnType must not be null.
        JsonObject params = JsonUtils.toJsonObject(authnType.toString());
        return authApi.continueLogin(sessionId, authRemark, params);
    }

    @Override
    public ApiResult deleteDevice(String deviceId) {
        return new ApiResult();
    }

    /**
     * 删除人脸
     *
     * @return
     */
    @Override
    public ApiResult deleteFace(String userName) {
        if (faceApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        // Passed through without convertResult.
        return faceApi.deleteFace(userName);
    }

    /**
     * 注册、登录响应
     *
     * @return
     */
    @Override
    public ApiResult deregRequest(JsonObject requestBean) {
        if (fidoAuthApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        return fidoAuthApi.deregRequest(requestBean);
    }

    /**
     * 忘记口令 - 重置口令
     *
     * @param mobile
     * @param code
     * @param newPassword
     * @return
     */
    @Override
    public ApiResult forgetPasswordResetPwd(String mobile, String code, String newPassword) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        // Reads only the in-memory config map, PWD first and then PWD_MOBILE_CODE, with no
        // SessionStore or authInit fallback, so authInit or a login reply must already have
        // supplied the configs. No session is needed for this reset.
        AuthTypeConfig authTypeConfig = (AuthTypeConfig) nextAuthTypeConfigs.get((AuthnType.PWD.getType()));
        if (authTypeConfig == null) {
            authTypeConfig = (AuthTypeConfig) nextAuthTypeConfigs.get(AuthnType.PWD_MOBILE_CODE.getType());
        }
        if (authTypeConfig == null) {
            SsoError ssoError = SsoError.ERROR_AUTH_TYPE_CONFIG_NULL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        String algorithm = authTypeConfig.getAlgorithm();
        String pwd = encryptByAlgorithm(newPassword, authTypeConfig, algorithm);
        String pwdEncrypt = TextUtils.isEmpty(algorithm) ? "PLIAN" : algorithm;
        JsonObject params = new JsonObject();

        // The reset fields are nested under a "data" object in the request body.
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        data.addProperty("verifyCode", code);
        data.addProperty("newPwd", pwd);
        data.addProperty("pwdEncrypt", pwdEncrypt);

        params.add("data", data);
        return authApi.forgetPasswordResetPwd(params);
    }

    /**
     * 忘记口令 - 发送短信验证码
     *
     * @param mobile 手机号、推送账号
     * @return
     */
    @Override
    public ApiResult forgetPasswordSendSmsCode(String mobile) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        // Needs no session, only the SPA flag.
        return authApi.forgetPasswordSendSmsCode(mobile);
    }

    /**
     * 采集人脸
     *
     * @param face
     * @param callback
     * @return
     */
    @Override
    public ApiResult gatherFace(String face, FaceGatherBody callback) {
        if (faceApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        // The callback object is handed straight to the face service.
        return faceApi.gatherFace(face, callback);
    }

    /**
     * 获取注册、登录请求
     *
     * @return
     */
    @Override
    public ApiResult getAuthRequest() {
        if (fidoAuthApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        // Passed through without convertResult.
        return fidoAuthApi.getAuthRequest();
    }

    /**
     * 获取autoTicket
     * 已登录状态下，获取autoticket
     *
     * @param authnTypeInstanceName 认证方式实例名称
     * @param userName              用户名
     * @param type                  类型
     * @return ApiResult.getResultObj:LoginTicket
     */
    @Override
    public ApiResult getAutoLoginTicket(String authnTypeInstanceName, String userName, String type) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        ApiResult result = new ApiResult();
        // Both a session and a passed SPA check are required before a ticket is requested.
        if (TextUtils.isEmpty(sessionId)) {
            SsoError ssoError = SsoError.ERROR_SESSION_NULL;
            result.setError(ssoError.getMessage());
            result.setCode(ssoError.getCode());
            return result;
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        // convertResult turns the ticket's relative expireIn into an absolute expireTime in
        // seconds.
        ApiResult ticketResult = convertResult(authApi.getAutoLoginTicket(sessionId, authnTypeInstanceName, userName, type), LoginTicket.class);
        // Adds the autoTicketKey from the last init result to the ticket; when no init result is
        // stored or the ticket did not parse, the result is returned unchanged.
        if (initResultBean != null) {
            LoginTicket loginTicket = (LoginTicket) ticketResult.getResultObj();
            if (loginTicket != null) {
                loginTicket.setAutoTicketKey(initResultBean.getAutoTicketKey());
                ticketResult.setResultObj(loginTicket);
            }
        }
        return ticketResult;
    }

    @Override
    public String getClientPolicyFromGateway() {
        // Returns the gateway policy as a plain string rather than as an ApiResult.
        return gatewayApi.getPolicy();
    }

    @Override
    public ApiResult getDeviceList() {
        return new ApiResult();
    }

    /**
     * 获取邮箱单因子认证验证码
     *
     * @param emailAddress 邮箱地址
     * @return
     */
    @Override
    public ApiResult getEmailCode(String emailAddress) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        // resultObj is only the success flag of the send request.
        return convertResult(authApi.getEmailCode(emailAddress), Boolean.class);
    }

    /**
     * 查询认证请求流程状态
     *
     * @param flowId
     * @return
     */
    @Override
    public ApiResult getFlowStatus(String flowId) {
        if (accountApi == null) {
            return serviceNotInitResult("身份中心服务");
        }
        // The flow status is parsed into FlowStatus on success.
        return convertResult(accountApi.getFlowStatus(flowId), FlowStatus.class);
    }

    /**
     * 获取初始化信息
     *
     * @return 初始化信息bean
     */
    @Override
    public AuthInitResult getInitResultBean() {
        // Null until an authInit reply has been parsed; login, loginV2, loginBySSLCert and
        // getRandom read its context id, so authInit has to succeed before they are called.
        return initResultBean;
    }

    /**
     * 获取登录票据
     * 已登录状态下，获取登录票据
     *
     * @param appId    客户端ID
     * @param loginUrl 客户端登录地址
     * @return ApiResult.getResultObj:LoginTicket
     */
    @Override
    public ApiResult getLoginTicket(String appId, String loginUrl) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        ApiResult result = new ApiResult();
        if (TextUtils.isEmpty(sessionId)) {
            SsoError ssoError = SsoError.ERROR_SESSION_NULL;
            result.setError(ssoError.getMessage());
            result.setCode(ssoError.getCode());
            return result;
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        // An empty appId is replaced by SessionStore.DEFAULT_AUTHN_TYPE before the ticket is
        // requested.
        if (TextUtils.isEmpty(appId)) {
            appId = SessionStore.DEFAULT_AUTHN_TYPE;
        }
        return convertResult(authApi.getLoginTicket(sessionId, appId, loginUrl), LoginTicket.class);
    }

    /**
     * 获取手机验证码
     *
     * @param mobile 手机号
     * @return
     */
    @Override
    public ApiResult getMobileCode(String mobile) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        // resultObj is only the success flag of the send request.
        return convertResult(authApi.getMobileCode(mobile), Boolean.class);
    }

    @Override
    public OkHttpClient.Builder getOkhttpClientBuilder() {
        // Makes a default builder from HttpClientFactory on first use; unlike
        // setOkhttpClientBuilder, this path does not pass the builder to retrofitManager.
        if (okhttpClientBuilder == null) {
            okhttpClientBuilder = HttpClientFactory.getInstance().genOkHttpBuilder();
        }
        return okhttpClientBuilder;
    }

    /**
     * 获取验证码图片
     *
     * @return ApiResult.getResultObj为验证码的Bitmap
     */
    @Override
    public ApiResult getPicCode() {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        JsonObject params = new JsonObject();
        // The request carries a fresh random 32-character id; the id the server sends back is the
        // one stored for login.
        params.addProperty("id", RandomStrings.getRandomString(32));
        // 成功状态下ApiResult.getResult为 JsonObject:{"number":"验证码图片base64","id":"图片验证码ID"}
        ApiResult apiResult = authApi.getPicCode(params);
        // Only code and error are copied at first; the raw result body is added only on success.
        ApiResult result = new ApiResult(apiResult.getCode(), apiResult.getError());
        if (apiResult.isSuccess()) {
            result.setResult(apiResult.getResult());
            // 取出验证码图片ID
            JSONObject jsonObject = apiResult.toJSONObject();
            try {
                // Stores the returned image id in verifyNumberId for loginByPwd and decodes the
                // base64 "number" field into a Bitmap for resultObj. If either field is missing,
                // the JSONException is logged, resultObj stays unset and verifyNumberId keeps any
                // value it already had.
                JSONObject resultObject = (JSONObject) jsonObject.get("result");
                verifyNumberId = resultObject.getString("id");
                // 将base64格式的图片转出Bitmap
                result.setResultObj(BitmapUtils.string2Bitmap(resultObject.getString("number")));
            } catch (JSONException e) {
                LogUtil.error(LOG_TAG, e);
            }
        }
        return result;
    }

    /**
     * 获取口令过期策略
     *
     * @param userName
     * @return
     */
    @Override
    public ApiResult getPwdExpirePolicy(String userName) {
        if (accountApi == null) {
            return serviceNotInitResult("身份中心服务");
        }
        // The expiry policy is parsed into PwdPolicy on success.
        return convertResult(accountApi.getPwdExpirePolicy(userName), PwdPolicy.class);
    }

    /**
     * 获取口令策略
     *
     * @return ApiResult.getResultObj:PasswordPolicyInfo
     */
    @Override
    public ApiResult getPwdPolicy() {
        if (policyApi == null) {
            return serviceNotInitResult("平台中心服务");
        }
        // policyApi comes from initIdentityServer, so this needs that call rather than a separate
        // platform init.
        return convertResult(policyApi.getPwdPolicy(), PasswordRules.class);
    }

    /**
     * 获取二维码内容
     *
     * @param appId
     * @param qr    二维码code
     * @return
     */
    @Override
    public ApiResult getQrInfo(String appId, String qr) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        ApiResult apiResult = new ApiResult();
        if (TextUtils.isEmpty(sessionId)) {
            SsoError ssoError = SsoError.ERROR_SESSION_NULL;
            apiResult.setError(ssoError.getMessage());
            apiResult.setCode(ssoError.getCode());
            return apiResult;
        }
        // Uses the last path segment as the QR id: "a/b/xyz" gives "xyz", a value with no slash is
        // used whole, and a trailing slash is ignored because split drops trailing empty strings.
        String[] splitQr = qr.split("/");
        String qrId = splitQr[splitQr.length - 1];
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        return convertResult(authApi.getQrInfo(qrId, appId, sessionId), QrInfo.class);
    }

    /**
     * 获取随机数
     *
     * @return
     */
    @Override
    public ApiResult getRandom() {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        // Sends the init context id together with the current session id, so initResultBean must
        // be set before this is called.
        ApiResult result = authApi.getRandom(getInitResultBean().getAuthnContextId(), sessionId);
        // When the context has expired, authInit runs and, if it succeeds, the call repeats with
        // the new context; that re-init has already reset sessionId to an empty string. A failed
        // init returns its own code and error.
        if (SsoError.ERROR_CONTEXT_INVALID.getCode().equals(result.getCode())) {
            ApiResult initResult = authInit();
            if (initResult.isSuccess()) {
                return getRandom();
            } else {
                return new ApiResult(initResult.getCode(), initResult.getError());
            }
        } else {
            return result;
        }
    }

    /**
     * 获取注册、登录请求
     *
     * @param authnType
     * @return
     */
    @Override
    public ApiResult getRegRequest(String authnType) {
        if (fidoAuthApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        return fidoAuthApi.getRegRequest(authnType);
    }

    /**
     * 获取二次随机数
     *
     * @return
     */
    @Override
    public ApiResult getSecondRandom() {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        // Uses the second-auth context id from a LoginResult, not the one from authInit.
        return convertResult(authApi.getSecondRandom(authnContextId), String.class);
    }

    /**
     * 获取终端所在服务器时间
     *
     * @return
     */
    @Override
    public ApiResult getServerTime() {
        if (bizDataSource == null) {
            return serviceNotInitResult("策略中心服务");
        }
        // Server time comes from the strategy service's biz-data call with its own fixed key,
        // empty policies, version 0 and platform "Android", parsed into ServerTime.
        ApiResult result = bizDataSource.getBizData("terminal_policy_sync_time", "", 0L, "Android");
        return convertResult(result, ServerTime.class);
    }

    /**
     * 获取终端策略列表
     *
     * @return
     */
    @Override
    public ApiResult getStrategyList(String policies, long version) {
        if (bizDataSource == null) {
            return serviceNotInitResult("策略中心服务");
        }
        // Same biz-data call with the policy-sync key and the caller's policies and version,
        // parsed into StrategyResultBean.
        ApiResult result = bizDataSource.getBizData("terminal_policy_sync_policy", policies, version, "Android");
        return convertResult(result, StrategyResultBean.class);
    }

    /**
     * 获取用户信息
     *
     * @return SsoUserInfo
     */
    @Override
    public SsoUserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public ApiResult getUserRiskList(int current, int pageSize) {
        if (riskService == null) {
            return serviceNotInitResult("风险中心服务");
        }
        // The page of risks is parsed into UserRiskPage on success.
        return convertResult(riskService.getUserRiskList(current, pageSize), UserRiskPage.class);
    }

    @Override
    public ApiResult handleRisk(String riskId) {
        if (riskService == null) {
            return serviceNotInitResult("风险中心服务");
        }
        // The reply is run through convertResult with String.class as the target type.
        return convertResult(riskService.handleRisk(riskId), String.class);
    }

    /**
     * 初始化应用服务
     *
     * @param baseUrl
     */
    @Override
    public void initAppServer(String baseUrl) {
        retrofitManager.initServiceApi(baseUrl);
        appServer = new AppServerClient();
    }

    @Override
    public void initAuthServer(String baseUrl) {
        // Registers one base URL for the authentication APIs and then creates the four clients
        // that use it: authApi, fidoAuthApi, faceApi and otpApi. Calling it again replaces all
        // four.
        retrofitManager.initAuthnApis(baseUrl);
        authApi = new AuthApiImpl();
        fidoAuthApi = new RetrofitAuthApi();
        faceApi = new FaceApiImpl();
        otpApi = new OtpApiImpl();
    }

    @Override
    public void initCertServer(String baseUrl) {
        // Certificate issue and revoke need this call first; it creates certService.
        retrofitManager.initPimpApi(baseUrl);
        certService = new CertServiceImpl();
    }

    @Override
    public void initGatewayCenter(String baseUrl) {
        // Needed before getClientPolicyFromGateway.
        retrofitManager.initPlatformBaseApi(baseUrl);
        gatewayApi = new GatewayApiImpl();
    }

    /**
     * 初始化身份中心地址
     *
     * @param baseUrl
     */
    @Override
    public void initIdentityServer(String baseUrl) {
        // The same base URL is registered for both the identity API and the platform API, and both
        // accountApi and policyApi are created from it.
        retrofitManager.initIdBaseApi(baseUrl);
        retrofitManager.initPlatformApi(baseUrl);
        accountApi = new AccountApiImpl();
        policyApi = new PasswordPolicyClient();
    }

    @Override
    public void initRiskServer(String baseUrl) {
        // Creates riskService, which getUserRiskList and handleRisk need.
        retrofitManager.initRiskWarnApi(baseUrl);
        riskService = new RiskServiceClient();
    }

    @Override
    public void initSslProxyCertServer(String baseUrl) {
        // Only registers a base URL; loginBySSLCert gets its client straight from RetrofitManager,
        // so no field is set here.
        retrofitManager.initAuthnSessionApi(baseUrl);
    }

    @Override
    public void initStrategyServer(String baseUrl) {
        // Creates bizDataSource, which makes checkStrategyServer return true.
        retrofitManager.initIdaasPapApi(baseUrl);
        bizDataSource = new BizDataRepository();
    }

    /**
     * 认证是否通过
     *
     * @return 认证通过返回true，未通过返回false
     */
    @Override
    public boolean isLoginSuccessful() {
        // Logged in means the session id is non-empty and the expiry is still ahead of the clock.
        // For example, a login reply with expireIn 600 gives true for ten minutes and false after
        // that, even though sessionId is kept.
        if (!TextUtils.isEmpty(sessionId)) {
            return loginExpireTime > System.currentTimeMillis();
        }
        return false;
    }

    /**
     * 判断是否已经执行spa
     *
     * @return
     */
    @Override
    public boolean isSpaPassed() {
        return spaPassed;
    }

    /**
     * 证书在线签发
     *
     * @param certRequest
     * @return
     */
    @Override
    public ApiResult issueOnlineCert(OnlineCertRequest certRequest) {
        if (certService == null) {
            return serviceNotInitResult("证书中心服务");
        }
        // The issued certificate is parsed into OnlineCertResult on success.
        return convertResult(certService.issueCert(certRequest), OnlineCertResult.class);
    }

    /**
     * 通用登录
     *
     * @param params 包含认证方式和对应认证方式参数
     * @return LoginResult转ApiResult
     */
    @Override
    public ApiResult login(JSONObject params) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        // optString yields an empty string for a missing key, so a missing or empty authnType
        // fails locally with ERROR_PARAM_INVALID and an added note.
        if (TextUtils.isEmpty(params.optString("authnType"))) {
            SsoError ssoError = SsoError.ERROR_PARAM_INVALID;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage() + ",authnType认证方式不能为空");
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        // The org.json params are copied into a Gson object, and the init context id and device id
        // are added, so the caller's params object is left unchanged.
        JsonObject paramsJson = JsonUtils.toJsonObject(params.toString());
        paramsJson.addProperty("authnContextId", getInitResultBean().getAuthnContextId());
        paramsJson.addProperty("deviceInfo", DeviceUtils.getDeviceId());
        ApiResult apiResult = useLoginV2 ? authApi.loginV2(paramsJson) : authApi.login(paramsJson);
        // On a context-expired reply, authInit runs and login is called again with the original
        // params, so the new context id is picked up; authInit also clears sessionId and userInfo.
        // Each successful re-init is followed by another attempt.
        if (SsoError.ERROR_CONTEXT_INVALID.getCode().equals(apiResult.getCode())) {
            // 上下文过期错误
            ApiResult initResult = authInit();
            if (initResult.isSuccess()) {
                return login(params);
            } else {
                return new ApiResult(initResult.getCode(), initResult.getError());
            }
        } else {
            // convertResult stores session id, expiry and user info on a successful login, or the
            // second-auth context id, and merges any new auth-type configs.
            return convertResult(apiResult, LoginResult.class);
        }
    }

    /**
     * 证书登录
     *
     * @param instanceName 认证方式实例名称
     * @param signData     证书签名原文
     * @return LoginResult转ApiResult
     */
    @Override
    public ApiResult loginByCert(String instanceName, String signData) {
        JSONObject params = new JSONObject();
        try {
            AuthnType authnType = AuthnType.PKI_CERT;
            // Like the other loginBy builders, an empty instance name falls back to the
            // AuthnType's own type string, and the type-specific fields go in a sub-object named
            // by getReqKey. A JSONException becomes ERROR_PARAM_INVALID.
            params.put("authnTypeInstanceId", TextUtils.isEmpty(instanceName) ? authnType.getType() : instanceName);
            params.put("authnType", authnType.getType());

            JSONObject pkiCert = new JSONObject();
            pkiCert.put("signData", signData);
            params.put(authnType.getReqKey(), pkiCert);
        } catch (JSONException e) {
            e.printStackTrace();
            SsoError ssoError = SsoError.ERROR_PARAM_INVALID;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        return login(params);
    }

    /**
     * 证书登录 - 短信
     *
     * @param instanceName 认证方式实例名称
     * @param mobile       手机号、推送账号
     * @param code         收到的验证码
     * @param signData     证书签名原文
     * @return LoginResult转ApiResult
     */
    @Override
    public ApiResult loginByCertSms(String instanceName, String mobile, String code, String signData) {
        JSONObject params = new JSONObject();
        try {
            AuthnType authnType = AuthnType.CERT_MOBILE_CODE;
            params.put("authnTypeInstanceId", TextUtils.isEmpty(instanceName) ? authnType.getType() : instanceName);
            params.put("authnType", authnType.getType());
            // For this type the code and mobile sit at the top level of params, while only
            // signData goes in the nested object.
            params.put("code", code);
            params.put("mobile", mobile);

            JSONObject param = new JSONObject();
            param.put("signData", signData);
            params.put(authnType.getReqKey(), param);
        } catch (JSONException e) {
            e.printStackTrace();
            SsoError ssoError = SsoError.ERROR_PARAM_INVALID;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        return login(params);
    }

    /**
     * 人脸登录
     *
     * @param instanceName   认证方式实例名称
     * @param userName       用户名
     * @param faceData       人脸数据
     * @param livenessAction 人脸活体动作信息
     * @return LoginResult转ApiResult
     */
    @Override
    public ApiResult loginByFaceData(String instanceName, String userName, String faceData, String livenessAction) {
        JSONObject params = new JSONObject();
        try {
            AuthnType authnType = AuthnType.FACE;
            params.put("authnTypeInstanceId", TextUtils.isEmpty(instanceName) ? authnType.getType() : instanceName);
            params.put("authnType", authnType.getType());

            JSONObject faceInfo = new JSONObject();
            faceInfo.put("livenessType", livenessAction);
            faceInfo.put("username", userName);
            faceInfo.put("faceData", faceData);
            params.put(authnType.getReqKey(), faceInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            SsoError ssoError = SsoError.ERROR_PARAM_INVALID;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        return login(params);
    }

    /**
     * 生物认证登录
     *
     * @param biometricAuthResultJson 生物认证结果解析得到的authenticationResponse
     * @return LoginResult转ApiResult
     */
    @Override
    public ApiResult loginByFido(String biometricAuthResultJson) {
        JSONObject params = new JSONObject();
        try {
            AuthnType authnType = AuthnType.FIDO_UAF;
            // No authnTypeInstanceId is sent, and the nested key is the literal "fidoUaf" rather
            // than getReqKey.
            params.put("authnType", authnType.getType());

            JSONObject fidoInfo = new JSONObject();
            // The argument must be JSON object text; malformed text throws JSONException, which
            // returns ERROR_PARAM_INVALID.
            fidoInfo.put("authenticationResponse", new JSONObject(biometricAuthResultJson));
            params.put("fidoUaf", fidoInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            SsoError ssoError = SsoError.ERROR_PARAM_INVALID;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        return login(params);
    }

    /**
     * 身份证号登录
     *
     * @param instanceName 认证方式实例名称
     * @param userName     用户名
     * @param idCardId     身份证号
     * @return LoginResult转ApiResult
     */
    @Override
    public ApiResult loginByIdNum(String instanceName, String userName, String idCardId) {
        JSONObject params = new JSONObject();
        try {
            AuthnType authnType = AuthnType.ID_NUMBER;
            params.put("authnTypeInstanceId", TextUtils.isEmpty(instanceName) ? authnType.getType() : instanceName);
            params.put("authnType", authnType.getType());

            JSONObject idInfo = new JSONObject();
            idInfo.put("userName", userName);
            idInfo.put("number", idCardId);
            // The ID number is sent as given, with a fixed plain-text label.
            idInfo.put("numberEncrypt", "PLAIN");
            params.put(authnType.getReqKey(), idInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            SsoError ssoError = SsoError.ERROR_PARAM_INVALID;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        return login(params);
    }

    /**
     * 邮箱验证码登录
     *
     * @param instanceName 认证方式实例名称
     * @param mail         邮箱地址
     * @param code         邮箱验证码
     * @return LoginResult转ApiResult
     */
    @Override
    public ApiResult loginByMail(String instanceName, String mail, String code) {
        JSONObject params = new JSONObject();
        try {
            AuthnType authnType = AuthnType.EMAIL_CODE;
            params.put("authnTypeInstanceId", TextUtils.isEmpty(instanceName) ? authnType.getType() : instanceName);
            params.put("authnType", authnType.getType());

            JSONObject emailCodeObject = new JSONObject();
            emailCodeObject.put("code", code);
            emailCodeObject.put("email", mail);
            params.put(authnType.getReqKey(), emailCodeObject);
        } catch (JSONException e) {
            e.printStackTrace();
            SsoError ssoError = SsoError.ERROR_PARAM_INVALID;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        return login(params);
    }

    /**
     * 口令登录
     *
     * @param instanceName 认证方式实例名称
     * @param userName     用户名
     * @param otpToken     口令
     * @return LoginResult转ApiResult
     */
    @Override
    public ApiResult loginByOtp(String instanceName, String userName, String otpToken) {
        JSONObject params = new JSONObject();
        try {
            AuthnType authnType = AuthnType.OTP;
            params.put("authnTypeInstanceId", TextUtils.isEmpty(instanceName) ? authnType.getType() : instanceName);
            params.put("authnType", authnType.getType());

            JSONObject otpInfo = new JSONObject();
            otpInfo.put("userName", userName);
            otpInfo.put("otpToken", otpToken);
            params.put(authnType.getReqKey(), otpInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            SsoError ssoError = SsoError.ERROR_PARAM_INVALID;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        return login(params);
    }

    /**
     * 口令登录
     *
     * @param instanceName 认证方式实例名称
     * @param userName     用户名
     * @param password     口令
     * @param verifyNumber 图片验证码
     * @return LoginResult转ApiResult
     */
    @Override
    public ApiResult loginByPwd(String instanceName, String userName, String password, String verifyNumber) {
        JSONObject params = new JSONObject();
        AuthnType authnType = AuthnType.PWD;
        // Needs the PWD config from the in-memory map, loaded by authInit or a login reply;
        // without it nothing is sent.
        AuthTypeConfig authTypeConfig = (AuthTypeConfig) nextAuthTypeConfigs.get(authnType.getType());
        if (authTypeConfig == null) {
            SsoError ssoError = SsoError.ERROR_AUTH_TYPE_CONFIG_NULL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        try {
            // When the config asks for picture verification, getPicCode must have run
            // (verifyNumberId set) and the caller must pass a non-empty code.
            if (authTypeConfig.isPictureParmaVerify()) {
                if (TextUtils.isEmpty(verifyNumberId)) {
                    SsoError ssoError = SsoError.ERROR_GET_VERIFY_IMG_NO_CALL;
                    return new ApiResult(ssoError.getCode(), ssoError.getMessage());
                }
                if (TextUtils.isEmpty(verifyNumber)) {
                    SsoError ssoError = SsoError.ERROR_PARAM_INVALID;
                    return new ApiResult(ssoError.getCode(), ssoError.getMessage() + ",verifyNumber不能为空");
                }
            }
            String algorithm = authTypeConfig.getAlgorithm();
            // Encrypts the password by the config's algorithm and stores the config in
            // SessionStore, which changePwdV2 later reads.
            String pwd = encryptByAlgorithm(password, authTypeConfig, algorithm);
            String pwdEncrypt = TextUtils.isEmpty(algorithm) ? "PLIAN" : algorithm;

            params.put("authnTypeInstanceId", TextUtils.isEmpty(instanceName) ? authnType.getType() : instanceName);
            params.put("authnType", authnType.getType());

            JSONObject pwdInfo = new JSONObject();
            pwdInfo.put("userName", userName);
            pwdInfo.put("passWord", pwd);
            pwdInfo.put("pwdEncrypt", pwdEncrypt);
            params.put(authnType.getReqKey(), pwdInfo);
            // Both values are always added; org.json's put drops a key whose value is null, so a
            // missing captcha id or code simply leaves the key out.
            params.put("verifyNumber", verifyNumber);
            params.put("verifyNumberId", verifyNumberId);
        } catch (JSONException e) {
            e.printStackTrace();
            SsoError ssoError = SsoError.ERROR_PARAM_INVALID;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        return login(params);
    }

    /**
     * 口令登录 - 短信
     *
     * @param instanceName 认证方式实例名称
     * @param mobile       手机号、推送账号
     * @param code         短信验证码
     * @return LoginResult转ApiResult
     */
    @Override
    public ApiResult loginByPwdSms(String instanceName, String mobile, String code) {
        JSONObject params = new JSONObject();
        try {
            AuthnType authnType = AuthnType.PWD_MOBILE_CODE;
            // Only mobile and SMS code are sent here; the password half of this login goes through
            // sendSmsByPwd first.
            params.put("authnTypeInstanceId", TextUtils.isEmpty(instanceName) ? authnType.getType() : instanceName);
            params.put("authnType", authnType.getType());

            JSONObject pwdInfo = new JSONObject();
            pwdInfo.put("mobile", mobile);
            pwdInfo.put("code", code);
            params.put(authnType.getReqKey(), pwdInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            SsoError ssoError = SsoError.ERROR_PARAM_INVALID;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        return login(params);
    }

    /**
     * 实人登录
     *
     * @param instanceName 认证方式实例名称
     * @param userName     用户名
     * @param idNumber     身份证号
     * @param face         人脸图片数据
     * @return LoginResult转ApiResult
     */
    @Override
    public ApiResult loginByRealPerson(String instanceName, String userName, String idNumber, String face) {
        JSONObject params = new JSONObject();
        try {
            AuthnType authnType = AuthnType.REAL_PERSON;
            params.put("authnTypeInstanceId", TextUtils.isEmpty(instanceName) ? authnType.getType() : instanceName);
            params.put("authnType", authnType.getType());

            JSONObject realPersonInfo = new JSONObject();
            // Face image, ID number and user name go together in one nested object.
            realPersonInfo.put("face", face);
            realPersonInfo.put("idCardNo", idNumber);
            realPersonInfo.put("userName", userName);
            params.put(authnType.getReqKey(), realPersonInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            SsoError ssoError = SsoError.ERROR_PARAM_INVALID;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        return login(params);
    }

    @Override
    public ApiResult loginBySSLCert(String instanceName) {
        // Uses the authn client that initSslProxyCertServer set up on RetrofitManager, not
        // authApi, and parses the raw Retrofit call with parseResponse.
        AuthnApi authnApi = RetrofitManager.getInstance().getAuthnApi();
        if (authnApi == null) {
            return serviceNotInitResult("SSLPROXY认证中心服务");
        }
        String type = AuthnType.SSL_CERT.getType();
        // An empty instance name is replaced by the SSL_CERT type before the retry below, so a
        // retry sends the same value.
        if (TextUtils.isEmpty(instanceName)) {
            instanceName = type;
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        JsonObject params = new JsonObject();
        params.addProperty("authnType", type);
        params.addProperty("authnTypeInstanceId", instanceName);
        // No client certificate data is added to the body; only type, instance, init context id
        // and device id are sent.
        params.addProperty("authnContextId", getInitResultBean().getAuthnContextId());
        params.addProperty("deviceInfo", DeviceUtils.getDeviceId());
        Call<ResponseBody> call = useLoginV2 ? authnApi.loginV2(params) : authnApi.login(params);
        ApiResult apiResult = RetrofitManager.getInstance().parseResponse("loginBySSLCert", call);
        // Same context-expired handling as login: re-init, then retry this method; a failed init
        // returns its code and error.
        if (SsoError.ERROR_CONTEXT_INVALID.getCode().equals(apiResult.getCode())) {
            // 上下文过期错误
            ApiResult initResult = authInit();
            if (initResult.isSuccess()) {
                return loginBySSLCert(instanceName);
            } else {
                return new ApiResult(initResult.getCode(), initResult.getError());
            }
        } else {
            return convertResult(apiResult, LoginResult.class);
        }
    }

    /**
     * 短信登录
     *
     * @param instanceName 认证方式实例名称
     * @param mobile       手机号、推送账号
     * @param code         短信验证码
     * @return LoginResult转ApiResult
     */
    @Override
    public ApiResult loginBySms(String instanceName, String mobile, String code) {
        JSONObject params = new JSONObject();
        try {
            AuthnType authnType = AuthnType.MOBILE_CODE;
            // Mobile and code go in the nested object named by getReqKey.
            params.put("authnTypeInstanceId", TextUtils.isEmpty(instanceName) ? authnType.getType() : instanceName);
            params.put("authnType", authnType.getType());

            JSONObject mobileInfo = new JSONObject();
            mobileInfo.put("mobile", mobile);
            mobileInfo.put("code", code);
            params.put(authnType.getReqKey(), mobileInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            SsoError ssoError = SsoError.ERROR_PARAM_INVALID;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        return login(params);
    }

    @Override
    public ApiResult loginV2(JSONObject params) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        if (TextUtils.isEmpty(params.optString("authnType"))) {
            SsoError ssoError = SsoError.ERROR_PARAM_INVALID;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage() + ",authnType认证方式不能为空");
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        JsonObject paramsJson = JsonUtils.toJsonObject(params.toString());
        paramsJson.addProperty("authnContextId", getInitResultBean().getAuthnContextId());
        paramsJson.addProperty("deviceInfo", DeviceUtils.getDeviceId());
        // Always calls the V2 endpoint, whatever useLoginV2 is set to.
        ApiResult apiResult = authApi.loginV2(paramsJson);
        if (SsoError.ERROR_CONTEXT_INVALID.getCode().equals(apiResult.getCode())) {
            // 上下文过期错误
            ApiResult initResult = authInit();
            if (initResult.isSuccess()) {
                // After a successful re-init this goes to login, which picks the endpoint by
                // useLoginV2.
                return login(params);
            } else {
                return new ApiResult(initResult.getCode(), initResult.getError());
            }
        } else {
            return convertResult(apiResult, LoginResult.class);
        }
    }

    /**
     * 退出会话
     *
     * @return ApiResult
     */
    @Override
    public ApiResult logout() {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        ApiResult apiResult = new ApiResult();
        // With no session, logout succeeds locally with code "0" and resultObj true, and no
        // request is sent.
        if (TextUtils.isEmpty(sessionId)) {
            apiResult.setError("");
            apiResult.setCode("0");
            apiResult.setResultObj(true);
            return apiResult;
        }
        ApiResult result = authApi.logout(sessionId);
        apiResult = convertResult(result, Boolean.class);
        // The session id is dropped whatever the server replied; userInfo and loginExpireTime are
        // kept, but isLoginSuccessful already returns false once the session is null.
        sessionId = null;
        return apiResult;
    }

    /**
     * 生成口令
     *
     * @param userName 用户名
     * @return 口令信息
     */
    @Override
    public ApiResult otpGenKey(String userName) {
        if (otpApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        // Only code and error are copied at first; resultObj is filled only on success.
        ApiResult result = otpApi.genKey(userName);
        ApiResult apiResult = new ApiResult();
        apiResult.setCode(result.getCode());
        apiResult.setError(result.getError());
        if (result.isSuccess()) {
            // On success resultObj must hold the key as JSON text, which is parsed into OtpKey.
            OtpKey otpKey = JsonUtils.fromJson((String) result.getResultObj(), OtpKey.class);
            apiResult.setResultObj(otpKey);
        }
        return apiResult;
    }

    /**
     * 生成口令二维码
     *
     * @param key 之前生成的key，用于生成二维码
     * @return 二维码图片
     */
    @Override
    public InputStream otpQrImage(String key) {
        // Returns null rather than an error result when the OTP service has not been set up.
        if (otpApi == null) {
            return null;
        }
        return otpApi.qrImage(key);
    }

    /**
     * 口令解绑
     *
     * @param request 解绑参数包装
     * @return 解绑结果
     */
    @Override
    public ApiResult otpUnbind(OtpUnbindRequest request) {
        if (otpApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        // Passed through without convertResult.
        return otpApi.unbind(request);
    }

    /**
     * 口令校验
     *
     * @param userName 用户名
     * @param code     口令验证码
     * @param key      口令key
     * @return 口令校验结果
     */
    @Override
    public ApiResult otpVerify(String userName, String code, String key) {
        if (otpApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        // Passed through without convertResult.
        return otpApi.verify(userName, code, key);
    }

    /**
     * 查询设备列表
     *
     * @param userName 用户名
     * @return
     */
    @Override
    public ApiResult queryDeviceList(String userName) {
        if (accountApi == null) {
            return serviceNotInitResult("身份中心服务");
        }
        // When the reply is a JSON array, convertResult yields a list of LoginDeviceBean through
        // parseBeanArr.
        return convertResult(accountApi.queryDeviceList(userName), LoginDeviceBean.class);
    }

    /**
     * 注册、登录响应
     *
     * @return
     */
    @Override
    public ApiResult regResponse(JsonObject requestBean) {
        if (fidoAuthApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        return fidoAuthApi.regResponse(requestBean);
    }

    /**
     * 解绑设备
     *
     * @param deviceId
     * @param userName
     * @return
     */
    @Override
    public ApiResult removeDevice(String deviceId, String userName) {
        if (accountApi == null) {
            return serviceNotInitResult("身份中心服务");
        }
        return convertResult(accountApi.removeDevice(deviceId, userName), Boolean.class);
    }

    /**
     * 更新session
     *
     * @param sessionId
     * @return
     */
    @Override
    public ApiResult renewSession(String sessionId) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        ApiResult apiResult = new ApiResult();
        // Checks the argument, not the stored field, so a stored session can be renewed only when
        // the caller passes it.
        if (TextUtils.isEmpty(sessionId)) {
            SsoError ssoError = SsoError.ERROR_SESSION_NULL;
            apiResult.setError(ssoError.getMessage());
            apiResult.setCode(ssoError.getCode());
            return apiResult;
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        ApiResult result = authApi.renewSession(sessionId);
        // convertResult may already set the session from the reply; on success the argument is
        // then written over it, so the caller's id is the one kept.
        apiResult = convertResult(result, LoginResult.class);
        if (apiResult.isSuccess()) {
            this.sessionId = sessionId;
        }
        return apiResult;
    }

    /**
     * 上报动态风险数据
     *
     * @param dynamicData
     * @return 上报是否成功
     */
    @Override
    public ApiResult reportDynamic(List dynamicData) {
        if (accountApi == null) {
            return serviceNotInitResult("身份中心服务");
        }
        // The list is passed through as given, and so is the reply.
        return accountApi.reportDynamic(dynamicData);
    }

    /**
     * 上报静态风险数据
     *
     * @param staticData
     * @return 上报是否成功
     */
    @Override
    public ApiResult reportStatic(List staticData) {
        if (accountApi == null) {
            return serviceNotInitResult("身份中心服务");
        }
        // Same as reportDynamic, for static risk data.
        return accountApi.reportStatic(staticData);
    }

    /**
     * 证书在线注销
     *
     * @param certRevokeInfo
     * @return
     */
    @Override
    public ApiResult revokeOnlineCert(CertRevokeRequest certRevokeInfo) {
        if (certService == null) {
            return serviceNotInitResult("证书中心服务");
        }
        // Passed through without convertResult.
        return certService.revokeCert(certRevokeInfo);
    }

    /**
     * 获取二次认证初始化
     *
     * @param device     设备
     * @param methodInfo 认证方式
     * @param client     客户端
     * @return 初始化信息
     */
    @Override
    public ApiResult secondAuthInit(AppDeviceInfo device, List methodInfo, String client) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        // A null device is replaced by freshly collected app device info, and a null method list
        // by an empty list.
        if (device == null) {
            device = DeviceUtils.getDeviceInfoByApp();
        }
        if (methodInfo == null) {
            methodInfo = new ArrayList<>();
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        ApiResult result = authApi.secondAuthInit(device, methodInfo, client);
        // The reply is parsed as LoginResult, so a successful reply can set the session, expiry
        // and user info, or the second-auth context id.
        return convertResult(result, LoginResult.class);
    }

    /**
     * 二次认证信息校验
     *
     * @param data 待校验信息
     * @param type 选择的二次认证方式
     * @return 验证结果
     */
    @Override
    public ApiResult secondAuthValidate(String data, String type) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        ApiResult result = authApi.secondAuthValidate(data, type);
        // The validation reply is parsed into SecondAuthResult.
        return convertResult(result, SecondAuthResult.class);
    }

    /**
     * 二次认证登录
     *
     * @param params
     * @return
     */
    @Override
    public ApiResult secondLogin(JsonObject params) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        // Adds the second-auth context id and current session id to the caller's object, changing
        // it in place; null params are passed on as null.
        if (params != null) {
            params.addProperty("authnContextId", authnContextId);
            params.addProperty("authnSessionId", sessionId);
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        ApiResult result = authApi.secondAuthLogin(params);
        return convertResult(result, LoginResult.class);
    }

    /**
     * 二次认证 - 仅仅人脸
     *
     * @param instanceName 认证方式实例名称
     * @param userName     用户名
     * @param face         要校验的人脸数据
     * @return
     */
    @Override
    public ApiResult secondLoginByFace(String instanceName, String userName, String face) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        JsonObject params = new JsonObject();
        AuthnType authnType = AuthnType.REAL_PERSON_ONLY_FACE;
        params.addProperty("authnContextId", authnContextId);
        params.addProperty("authnSessionId", sessionId);
        params.addProperty("authnType", authnType.getType());
        params.addProperty("authnTypeInstanceId", instanceName);

        JsonObject faceInfo = new JsonObject();
        faceInfo.addProperty("face", face);
        // The current session is sent both as authnSessionId and as mainSessionId inside the face
        // object.
        faceInfo.addProperty("mainSessionId", sessionId);
        params.add(authnType.getReqKey(), faceInfo);
        ApiResult result = authApi.secondAuthLogin(params);
        // The reply is parsed as LoginTicket, so its expireTime is filled in from expireIn.
        return convertResult(result, LoginTicket.class);
    }

    /**
     * 口令登录 - 短信
     *
     * @param userName 用户名
     * @param password 口令
     * @return
     */
    @Override
    public ApiResult sendSmsByPwd(String userName, String password) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        // Needs the PWD_MOBILE_CODE config only; the PWD config is not used as a fallback here.
        AuthTypeConfig authTypeConfig = (AuthTypeConfig) nextAuthTypeConfigs.get((AuthnType.PWD_MOBILE_CODE.getType()));
        if (authTypeConfig == null) {
            SsoError ssoError = SsoError.ERROR_AUTH_TYPE_CONFIG_NULL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        String algorithm = authTypeConfig.getAlgorithm();
        String pwd = encryptByAlgorithm(password, authTypeConfig, algorithm);
        String pwdEncrypt = TextUtils.isEmpty(algorithm) ? "PLIAN" : algorithm;

        JsonObject params = new JsonObject();

        JsonObject data = new JsonObject();
        // The user name is sent under the "mobile" key and the processed password under "pwdCode".
        data.addProperty("mobile", userName);
        data.addProperty("pwdCode", pwd);
        data.addProperty("pwdEncrypt", pwdEncrypt);

        params.add("data", data);
        return convertResult(authApi.sendSmsByPwd(params), Boolean.class);
    }

    /**
     * 设置网络请求基础配置
     *
     * @param timeoutSeconds
     * @param retries
     */
    @Override
    public void setHttpConfig(int timeoutSeconds, int retries) {
        // Both settings are handed straight to retrofitManager.
        retrofitManager.configureTimeoutAndRetries(timeoutSeconds, retries);
    }

    /**
     * 设置okhttp客户端
     *
     * @param okhttpBuilder
     */
    @Override
    public void setOkhttpClientBuilder(OkHttpClient.Builder okhttpBuilder) {
        okhttpClientBuilder = okhttpBuilder;
        // A null builder only clears the local field, so the next getOkhttpClientBuilder makes a
        // fresh default, while retrofitManager keeps the builder it had.
        if (okhttpClientBuilder != null) {
            retrofitManager.setClientBuilder(okhttpClientBuilder);
        }
    }

    @Override
    public ApiResult setPwd(String password) {
        if (accountApi == null) {
            return serviceNotInitResult("身份中心服务");
        }
        ApiResult apiResult = new ApiResult();
        if (userInfo == null) {
            SsoError ssoError = SsoError.ERROR_USER_INFO_NULL;
            apiResult.setError(ssoError.getMessage());
            apiResult.setCode(ssoError.getCode());
            return apiResult;
        }
        // The password is sent as given, together with the logged-in user's id.
        return accountApi.setPwd(userInfo.getId(), password);
    }

    /**
     * 设置是否执行了spa
     *
     * @param passed true表示通过，false表示未通过
     */
    @Override
    public void setSpaStatus(boolean passed) {
        // Every method that checks spaPassed reads this flag on each call, so changing it takes
        // effect at once.
        spaPassed = passed;
    }

    /**
     * 设置使用loginV2接口还是login接口
     *
     * @param enable true使用loginV2，false使用login
     */
    @Override
    public void setUseLoginV2(boolean enable) {
        // Read by login and loginBySSLCert on each call.
        useLoginV2 = enable;
    }

    /**
     * 设置用户信息
     *
     * @param userInfo
     */
    @Override
    public void setUserInfo(SsoUserInfo userInfo) {
        // Lets changePwd and setPwd work without a login reply; the next successful authInit
        // clears it again.
        this.userInfo = userInfo;
    }

    /**
     * 开启详细日志
     *
     * @param isDetail 是否开启详细日志
     */
    @Override
    public void showDetailLog(boolean isDetail) {
        // Turns logging of request and response bodies on or off in retrofitManager.
        retrofitManager.setLogBodies(isDetail);
    }

    /**
     * 单点注册
     *
     * @param realName
     * @param mobile
     * @param code
     * @return
     */
    @Override
    public ApiResult sso81tRegister(String realName, String mobile, String code) {
        if (accountApi == null) {
            return serviceNotInitResult("身份中心服务");
        }
        // The registration reply is parsed into Sso81tResult.
        return convertResult(accountApi.sso81tRegister(realName, mobile, code), Sso81tResult.class);
    }

    /**
     * 单点登录绑定
     *
     * @param userName
     * @param mobile
     * @param code
     * @return
     */
    @Override
    public ApiResult sso81tbind(String userName, String mobile, String code) {
        if (accountApi == null) {
            return serviceNotInitResult("身份中心服务");
        }
        // The bind reply is parsed into Sso81tResult.
        return convertResult(accountApi.sso81tbind(userName, mobile, code), Sso81tResult.class);
    }

    @Override
    public ApiResult uploadLog(RiskUploadLogBean logBean) {
        if (bizDataSource == null) {
            return serviceNotInitResult("策略中心服务");
        }
        // Passed through without convertResult.
        return bizDataSource.uploadLog(logBean);
    }

    /**
     * 验证手机验证码
     *
     * @param mail
     * @param code
     * @return
     */
    @Override
    public ApiResult verifyMobileCode(String mail, String code) {
        if (authApi == null) {
            return serviceNotInitResult("认证中心服务");
        }
        if (!spaPassed) {
            SsoError ssoError = SsoError.ERROR_SPA_FAIL;
            return new ApiResult(ssoError.getCode(), ssoError.getMessage());
        }
        // Both arguments go to the mobile-code check as given; resultObj is only the success flag.
        return convertResult(authApi.verifyMobileCode(mail, code), Boolean.class);
    }

    /**
     * 按配置的算法处理口令，并保存当前认证方式配置
     */
    private static String encryptByAlgorithm(String str, AuthTypeConfig authTypeConfig, String algorithm) {
        // Only when the config enables encryption: SHA-1 and SHA-256 hash the value, while RSA and
        // SM2 encrypt it with the config's public key. Any other algorithm name, or encryption
        // turned off, returns the input unchanged.
        if (authTypeConfig.isEncrypt()) {
            if ("SHA-1".equals(algorithm)) {
                str = HashUtils.getSHA1(str);
            } else if ("SHA-256".equals(algorithm)) {
                str = HashUtils.getSHA256(str);
            } else if ("RSA".equals(algorithm)) {
                str = RsaUtils.INSTANCE.encryptByPublicKey(str, authTypeConfig.getPublicKey());
            } else if ("SM2".equals(algorithm)) {
                str = Sm2Utils.encrypt(str, authTypeConfig.getPublicKey());
            }
        }
        // The config is stored in SessionStore on every call, even when nothing was changed, and
        // that is where changePwdV2 looks for it first.
        SessionStore.putAuthTypeConfig(authTypeConfig);
        return str;
    }

    /**
     * 结果类型转换，ApiResult中包含的String类型结果转换为对应json结构的bean
     *
     * @param oriResult
     * @param classOfT
     * @return
     */
    private ApiResult convertResult(ApiResult oriResult, Class classOfT) {
        // The new result copies code, error and raw result from the original reply; only resultObj
        // is rebuilt.
        ApiResult apiResult = new ApiResult();
        apiResult.setCode(oriResult.getCode());
        apiResult.setError(oriResult.getError());
        apiResult.setResult(oriResult.getResult());
        // For Boolean targets resultObj is the reply's success flag, and no body is parsed.
        if (Boolean.class.equals(classOfT)) {
            apiResult.setResultObj(oriResult.isSuccess());
        } else {
            Object r = oriResult.getResult();
            // resultObj of the original reply is expected to hold the result as JSON text; it is
            // parsed only on success.
            String resultCopy = (String) oriResult.getResultObj();
            if (oriResult.isSuccess()) {
                Object obj = null;
                // A JSON object result is parsed into one bean, a JSON array into a list of beans,
                // and any other result type leaves resultObj null.
                if (r instanceof JSONObject) {
                    obj = JsonUtils.fromJson(resultCopy, classOfT);
                    if (obj instanceof AuthInitResult) {
                        AuthInitResult resultBean = (AuthInitResult) obj;
                        // Storing an init result starts a new context: the session id becomes an
                        // empty string and the user info is cleared.
                        initResultBean = resultBean;
                        sessionId = "";
                        userInfo = null;
                        Map typeConfigs = resultBean.getNextAuthTypeConfigMap();
                        if (typeConfigs != null) {
                            // Configs are merged, never cleared, so a type from an earlier reply
                            // stays in the map until a later reply replaces it.
                            nextAuthTypeConfigs.putAll(typeConfigs);
                        }
                    } else if (obj instanceof LoginResult) {
                        LoginResult resultBean = (LoginResult) obj;
                        if (resultBean.isLoginSuccess()) {
                            sessionId = resultBean.getSessionId();
                            // expireIn is in seconds: with expireIn 1800 the session expires
                            // 1,800,000 ms after the reply is parsed.
                            loginExpireTime = resultBean.getExpireIn() * 1000L + System.currentTimeMillis();
                            userInfo = resultBean.getUserInfo();
                        } else if (resultBean.isSecondAuth()) {
                            // A second-auth reply keeps the existing session and stores only the
                            // context id for the second step.
                            authnContextId = resultBean.getAuthnContextId();
                        }
                        Map typeConfigs = resultBean.getNextAuthTypeConfigMap();
                        if (typeConfigs != null) {
                            nextAuthTypeConfigs.putAll(typeConfigs);
                        }
                    } else if (obj instanceof LoginTicket) {
                        LoginTicket loginTicket = (LoginTicket) obj;
                        int expireIn = loginTicket.getExpireIn();
                        long currentTimeMillis = System.currentTimeMillis();
                        // Expiry in epoch seconds: with the clock at 10,000 ms and expireIn 60,
                        // expireTime is 10 + 60 = 70.
                        loginTicket.setExpireTime(currentTimeMillis / 1000L + expireIn);
                    }
                } else if (r instanceof JSONArray) {
                    obj = JsonUtils.parseBeanArr(resultCopy, classOfT);
                }
                apiResult.setResultObj(obj);
            }
        }
        return apiResult;
    }

    /**
     * The error message is the service label followed by the standard not-initialised message.
     */
    private ApiResult serviceNotInitResult(String serviceName) {
        ApiResult result = new ApiResult();
        SsoError ssoError = SsoError.ERROR_SERVICE_NOT_INIT;
        result.setCode(ssoError.getCode());
        result.setError(serviceName + ssoError.getMessage());
        return result;
    }
}
