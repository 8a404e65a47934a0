package torrirex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.zentafen.kzt.ssologin.callback.KztCallback;
import com.zentafen.sdk.fido.FidoManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The SDK's core, one per process: it holds the sign-on API client (SsoClientImpl), the certificate
 * helper and device, and the FIDO manager, points the API at the configured servers, and runs the
 * login steps that need the certificate device (signing the server's random).
 */
public final class DrabeVelCore {
    private static final String TAG = "DrabeVelCore";
    private static final DrabeVelCore INSTANCE = new DrabeVelCore();

    private Application app;
    private String dirPath;
    private String appKey;
    private String packageName;
    private SsoDeviceInfo deviceInfo;
    private CertHelper certHelper;
    private FidoManager fidoManager;

    private DrabeVelCore() {
    }

    public static DrabeVelCore getInstance() {
        return INSTANCE;
    }

    public void initSdk(Application app, String reserved, String dirPath, String appKey, String packageName, SsoDeviceInfo deviceInfo) {
        this.app = app;
        this.dirPath = dirPath;
        this.appKey = appKey;
        this.packageName = packageName;
        this.deviceInfo = deviceInfo;
        ApiConfig.appKey = appKey;
    }

    /** The sign-on API. */
    public SsoApiService getKZTUiasMgr() {
        return SsoClientImpl.getInstance();
    }

    /**
     * Points every server of the sign-on API at serverUrl. Fails (code "-1") for an empty or
     * non-http(s) address.
     */
    public ApiResult initConfigServer(String serverUrl) {
        ApiResult result = new ApiResult();
        if (TextUtils.isEmpty(serverUrl) || !(serverUrl.startsWith("http://") || serverUrl.startsWith("https://"))) {
            result.setCode("-1");
            result.setError("服务器地址无效: " + serverUrl);
            return result;
        }
        SsoApiService api = getKZTUiasMgr();
        api.initAuthServer(serverUrl);
        api.initAppServer(serverUrl);
        api.initCertServer(serverUrl);
        api.initGatewayCenter(serverUrl);
        api.initIdentityServer(serverUrl);
        api.initRiskServer(serverUrl);
        api.initSslProxyCertServer(serverUrl);
        api.initStrategyServer(serverUrl);
        result.setCode("0");
        return result;
    }

    /** Reports the device's fixed facts once (the app's package and device id). */
    public ApiResult reportStatic(Context context) {
        List<StaticDeviceReport> reports = new ArrayList<>();
        reports.add(new StaticDeviceReport(DeviceUtils.getDeviceId(), packageName));
        return getKZTUiasMgr().reportStatic(reports);
    }

    public void logout(KztCallback<Boolean> callback) {
        ThreadUtils.runInBackGroundThread(() -> {
            ApiResult<Boolean> result = getKZTUiasMgr().logout();
            ThreadUtils.runInUiThread(() -> {
                if (callback == null) {
                    return;
                }
                if (result.isSuccess()) {
                    callback.onSuccess(true);
                } else {
                    callback.onFail(result.getCode(), result.getError());
                }
            });
        });
    }

    public void setOkhttpBuilder(OkHttpClient.Builder builder) {
        getKZTUiasMgr().setOkhttpClientBuilder(builder);
    }

    public void showDetailLog(boolean show) {
        getKZTUiasMgr().showDetailLog(show);
    }

    public CertHelper getCertHelper() {
        return certHelper;
    }

    public void setCertHelperImpl(CertHelper certHelper) {
        this.certHelper = certHelper;
    }

    /** Opens the certificate service for the user (their id or account): the helper's init with the team's settings. */
    public ApiResult initCertHelper(String userId) {
        if (certHelper == null) {
            ApiResult result = new ApiResult();
            result.setCode("-1");
            result.setError("证书管理未初始化，请联系管理员");
            return result;
        }
        return certHelper.init(userId, PkiConfig.cdsServerUrl, "", "", "");
    }

    /** The certificate device, through the certificate helper (null when there is none). */
    public DeviceManager getDeviceMgr() {
        return certHelper == null ? null : certHelper.getDeviceMgr();
    }

    public FidoManager getFidoManager() {
        if (fidoManager == null) {
            fidoManager = new FidoManager(app, getKZTUiasMgr());
        }
        return fidoManager;
    }

    /** Signs the server's random with the device's certificate (PIN: password) and logs in with it. */
    public ApiResult<LoginResult> loginByCert(String password, boolean ignoreWarn) {
        ApiResult<String> signed = signRandom(password);
        if (!signed.isSuccess()) {
            return failure(signed);
        }
        return getKZTUiasMgr().loginByCert(authTypeKey(false), signed.getResultObj());
    }

    /** As loginByCert, with the SMS code sent to mobile. */
    public ApiResult<LoginResult> loginByCertSms(String mobile, String smsCode, String password) {
        ApiResult<String> signed = signRandom(password);
        if (!signed.isSuccess()) {
            return failure(signed);
        }
        return getKZTUiasMgr().loginByCertSms(authTypeKey(true), mobile, smsCode, signed.getResultObj());
    }

    /** Signs in to the certificate service with the code sent to the user. */
    public ApiResult loginCdsBySms(String userName, String smsCode) {
        if (certHelper == null) {
            ApiResult result = new ApiResult();
            result.setCode("-1");
            result.setError("证书管理未初始化，请联系管理员");
            return result;
        }
        return certHelper.loginBySms(userName, smsCode);
    }

    public void loginByFido(Activity activity, FidoManager.Callback<LoginResult> callback) {
        getFidoManager().authenticate(activity, callback);
    }

    /**
     * The offered certificate login type (with SMS or without), as the server named it in the
     * login step; "" when none was offered.
     */
    private static String authTypeKey(boolean withSms) {
        for (String key : AuthUtils.getAuthTypeSet()) {
            String lower = key.toLowerCase(java.util.Locale.ROOT);
            if (lower.contains("cert") && lower.contains("sms") == withSms) {
                return key;
            }
        }
        return "";
    }

    private ApiResult<String> signRandom(String pin) {
        DeviceManager device = getDeviceMgr();
        if (device == null) {
            ApiResult<String> result = new ApiResult<>();
            result.setCode("-1");
            result.setError("未找到证书设备");
            return result;
        }
        ApiResult<String> random = getKZTUiasMgr().getRandom();
        if (!random.isSuccess()) {
            return random;
        }
        return device.signData(random.getResultObj(), pin);
    }

    private static ApiResult<LoginResult> failure(ApiResult<?> from) {
        ApiResult<LoginResult> result = new ApiResult<>();
        result.setCode(from.getCode());
        result.setError(from.getError());
        return result;
    }
}
