/*
 * Implements DrabeVelFacade as a singleton handed out through a dynamic proxy, tying together SDK
 * setup, login flows, ticket retrieval and the settings screens. init must run first because it is
 * the only place sdkCore is assigned; other methods either return early, fail with code "-1", or
 * use sdkCore directly. login picks one of two paths from the stored session: autoLogin renews a
 * valid session, while goLogin starts a fresh authentication. A renew that fails with the
 * ERROR_SPA_FAIL code opens a retry dialog that re-enters autoLogin. Network work runs through
 * ThreadUtils.runInBackGroundThread and its results return through runInUiThread to KztCallback
 * instances, with loadingDialog and loginCallback shared across these thread hops.
 */
package torrirex;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zentafen.common.utils.CrashHandler;
import com.zentafen.kzt.ssologin.SsoError;
import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.zentafen.kzt.ssologin.callback.KztCallback;
import com.zentafen.sdk.bean.SpaServerConfigBean;
import com.zentafen.sdk.bean.TeamConfig;
import com.drabevel.uikit.activity.KChangePwdDialogActivity;
import com.drabevel.uikit.activity.KCommonActivity;
import com.drabevel.uikit.activity.activation.KChangePwdActivity;
import com.drabevel.uikit.activity.setting.KAccountSecurityActivity;
import com.drabevel.uikit.activity.setting.KMyDeviceInfoActivity;
import com.drabevel.uikit.service.SpaService;
import com.drabevel.uikit.util.KztUikitUtils;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.view.RemindDialog;

import java.lang.reflect.Proxy;

import okhttp3.OkHttpClient;

public class SsoLoginImpl implements DrabeVelFacade {

    /**
     * getInstance returns this proxy rather than the wrapped object, so every external call passes
     * through ProxyHandler first.
     */
    private static final DrabeVelFacade instance;


    private SsoLoginImpl() {
    }

    // The shared instance is a dynamic proxy wrapping the real implementation.
    static {
        // getInterfaces() lists only interfaces declared directly on this class, so the proxy
        // implements DrabeVelFacade and the cast holds. With the private constructor, this is the
        // only real instance.
        instance = (DrabeVelFacade) Proxy.newProxyInstance(SsoLoginImpl.class.getClassLoader(),
                SsoLoginImpl.class.getInterfaces(), new ProxyHandler(new SsoLoginImpl()));
    }

    /**
     * Assigned only in init and null until then; clearRegisterInterface, the synchronous
     * loginByPwd, registerInterface, showChangePwdDialog, unRegisterInterface and the full login
     * overload all check for that null.
     */
    private DrabeVelCore sdkCore;

    /**
     * Stored by the five-argument login and passed to AuthUtils in both the session-renewal path
     * and the fresh-auth path; each later login call overwrites it.
     */
    private KztCallback loginCallback;

    private TeamConfig teamConfig;

    /**
     * Set by setCertHelperImpl; while it is null, getVerifyImage fails at once with code "-1".
     */
    private CertHelper certHelper;

    /**
     * Shared by the login flows and initConfigServer. The login paths reuse the dialog that
     * LoadingDialogManager returns for the context, or create one, and the finishing callbacks
     * hide it with hideDelayShow.
     */
    private LoadingDialog loadingDialog;

    public static DrabeVelFacade getInstance() {
        return instance;
    }

    /**
     * Renews a still-valid session. On the UI thread it gets or creates a loading dialog, then in
     * the background asks the API service to renew the session id. Success stores the user info
     * and hands the original loginResult to AuthUtils.parseLoginResult. The ERROR_SPA_FAIL code
     * opens the retry dialog. Any other failure clears the stored session and falls back to
     * goLogin.
     */
    private void autoLogin(final Context context, LoginResult loginResult, final KztCallback<AuthInitResult> callbackInit, final KztCallback<LoginTicket> callback) {
        ThreadUtils.runInUiThread(() -> {
            loadingDialog = LoadingDialogManager.getLoadingDialog(context);
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
                // Only a newly created dialog gets show() here; a dialog returned by
                // LoadingDialogManager is reused as it is.
                loadingDialog.show("登录中...");
            }
            ThreadUtils.runInBackGroundThread(() -> {
                UikitLog.d("session有效，执行自动登录");
                String sessionId = loginResult.getSessionId();
                SsoApiService kztUiasMgr = sdkCore.getKZTUiasMgr();
                ApiResult<LoginResult> renewSession = kztUiasMgr.renewSession(sessionId);
                if (renewSession.isSuccess()) {
                    kztUiasMgr.setUserInfo(loginResult.getUserInfo());
                    renewSession.getResultObj().getSessionId();
                    AuthUtils.parseLoginResult(context, loginResult, true, callback, loginCallback);
                } else if (SsoError.ERROR_SPA_FAIL.getCode().equals(renewSession.getCode())) {
                    autoLoginWithSpaFail(context, loginResult, callback, callbackInit);
                } else {
                    UikitLog.d("自动登录失败");
                    // With the session cleared, a later login call finds no valid session and
                    // takes goLogin instead of trying autoLogin again.
                    ApiConfig.setSession(null);
                    goLogin(context, callback, callbackInit);
                }
            });
        });
    }

    /**
     * Hides the loading dialog and shows a prompt whose cancel button closes every activity in
     * ActivityStack and whose retry button calls autoLogin again with the same arguments, so
     * retries can repeat any number of times. The parameter order differs from autoLogin's, and
     * the retry call swaps callback and callbackInit back.
     */
    private void autoLoginWithSpaFail(final Context context, final LoginResult loginResult, final KztCallback<LoginTicket> callback, final KztCallback<AuthInitResult> callbackInit) {
        UikitLog.d("");
        ThreadUtils.runInUiThread(() -> {
            if (loadingDialog != null) {
                loadingDialog.hideDelayShow();
            }
            RemindDialog dialog = new RemindDialog(context);
            dialog.show();
            dialog.setTitle("提示");
            dialog.setContent("单包授权认证失败，请重试");
            dialog.setLeftBtn("取消", view -> ActivityStack.closeAllActivity());
            dialog.setRightBtn("重试", view -> autoLogin(context, loginResult, callbackInit, callback));
        });
    }

    /**
     * Fresh authentication: gets or creates a loading dialog with a delayed show, then runs
     * AuthUtils.startAuth in the background. The wrapper callback hides the dialog before passing
     * success or failure on to the caller's callback, which may be null.
     */
    private void goLogin(final Context context, final KztCallback<LoginTicket> callback, final KztCallback<AuthInitResult> callbackInit) {
        ThreadUtils.runInUiThread(() -> {
            loadingDialog = LoadingDialogManager.getLoadingDialog(context);
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.delayShow("请稍等...");
            }
            ThreadUtils.runInBackGroundThread(() -> AuthUtils.startAuth(context, callbackInit, new KztCallback<LoginTicket>() {
                @Override
                public void onSuccess(LoginTicket loginTicket) {
                    notifySuccess(loginTicket);
                }

                public void notifySuccess(LoginTicket loginTicket) {
                    if (loadingDialog != null) {
                        loadingDialog.hideDelayShow();
                    }
                    if (callback != null) {
                        callback.onSuccess(loginTicket);
                    }
                }

                @Override
                public void onFail(String errorCode, String error) {
                    if (loadingDialog != null) {
                        loadingDialog.hideDelayShow();
                    }
                    if (callback != null) {
                        callback.onFail(errorCode, error);
                    }
                }
            }, loginCallback));
        });
    }

    /**
     * Opens the common activity under the key "serverConfig", passing the saved config server URL.
     */
    private void startServerConfigView(Context context) {
        KCommonActivity.start(context, "serverConfig", PrefsUtils.getConfigServerUrl());
    }

    /**
     * Does nothing before init; after init, clears the activity replacements added through
     * registerInterface.
     */
    @Override
    public void clearRegisterInterface() {
        if (sdkCore == null) return;
        KztUikitUtils.clearReplacements();
    }

    /**
     * Fetches an auto-login ticket for clientID in the background, passing empty strings for the
     * other two arguments, and reports on the UI thread. callback is invoked without a null check.
     */
    @Override
    public void getAutoLoginTicket(String clientID, KztCallback<LoginTicket> callback) {
        ThreadUtils.runInBackGroundThread(() -> {
            ApiResult<LoginTicket> loginTicket = sdkCore.getKZTUiasMgr().getAutoLoginTicket("", clientID, "");
            ThreadUtils.runInUiThread(() -> {
                if (loginTicket.isSuccess()) {
                    callback.onSuccess(loginTicket.getResultObj());
                } else {
                    callback.onFail(loginTicket.getCode(), loginTicket.getError());
                }
            });
        });
    }

    @Override
    public CertHelper getCertHelperImpl() {
        return certHelper;
    }

    @Override
    public DrabeVelCore getDrabeVel() {
        return sdkCore;
    }

    /**
     * Same flow as getAutoLoginTicket, but through getLoginTicket with an empty second argument.
     */
    @Override
    public void getLoginTicket(String clientID, KztCallback<LoginTicket> callback) {
        ThreadUtils.runInBackGroundThread(() -> {
            ApiResult<LoginTicket> loginTicket = sdkCore.getKZTUiasMgr().getLoginTicket(clientID, "");
            ThreadUtils.runInUiThread(() -> {
                if (loginTicket.isSuccess()) {
                    callback.onSuccess(loginTicket.getResultObj());
                } else {
                    callback.onFail(loginTicket.getCode(), loginTicket.getError());
                }
            });
        });
    }

    /**
     * Checks certHelper before starting any work, so a missing helper fails synchronously with
     * "-1". On the UI thread, a successful call with null bytes becomes a "-1" failure; otherwise
     * BitmapUtils.string2Bitmap turns the bytes into a Bitmap. callback may be null on every path.
     */
    @Override
    public void getVerifyImage(KztCallback<Bitmap> callback) {
        if (certHelper == null) {
            if (callback != null) {
                callback.onFail("-1", "未设置证书助手实现");
            }
            return;
        }
        ThreadUtils.runInBackGroundThread(() -> {
            ApiResult<byte[]> verifyImage = certHelper.getVerifyImage("");
            ThreadUtils.runInUiThread(() -> {
                if (verifyImage.isSuccess()) {
                    byte[] resultObj = verifyImage.getResultObj();
                    if (resultObj != null) {
                        new String(resultObj);
                        Bitmap bitmap = BitmapUtils.string2Bitmap(resultObj);
                        if (callback != null) {
                            callback.onSuccess(bitmap);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail("-1", "验证码信息为空，请联系管理员");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(verifyImage.getCode(), verifyImage.getError());
                    }
                }
            });
        });
    }

    /**
     * Stores the application in AppContextHolder first, which unInit later reads back. Logging and
     * activity tracking are set up before the core object is fetched and initialised, and the
     * crash handler is registered last and only when asked for. Returns true on every path and
     * logs the elapsed milliseconds.
     */
    @Override
    public boolean init(Application app, String appkey, String packageName, SsoDeviceInfo deviceInfo, String dirPath, boolean isCrashHandler) {
        long startTime = System.currentTimeMillis();
        AppContextHolder.setApplication(app);
        SsoLog.setLogPath(dirPath);
        SsoLog.init(app);
        UikitLog.d("KztUikitSdk", "cert sso sdk init");
        ActivityStack.registerActivity(app);
        sdkCore = DrabeVelCore.getInstance();
        sdkCore.initSdk(app, "", dirPath, appkey, packageName, deviceInfo);

        if (isCrashHandler) {
            CrashHandler.getInstance().init(app);
        }
        UikitLog.d("KztUikitSdk", "初始化完成，用时：" + (System.currentTimeMillis() - startTime) + " ms");
        return true;
    }

    /**
     * Replaces loadingDialog with a new delayed one, then asks the core to apply serverUrl in the
     * background. Back on the UI thread the dialog is dismissed. With a null initCallback nothing
     * else happens, including the statistics report. On success, the report runs in the background
     * unless PrefsUtils records an earlier successful one. The flag is saved only when the report
     * succeeds, so a failed report runs again on the next successful call. initCallback receives
     * true without waiting for the report.
     */
    @Override
    public void initConfigServer(Context context, String serverUrl, KztCallback<Boolean> initCallback) {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();
        ThreadUtils.runInBackGroundThread(() -> {
            ApiResult apiResult = sdkCore.initConfigServer(serverUrl);
            ThreadUtils.runInUiThread(() -> {
                loadingDialog.dismiss();
                if (initCallback != null) {
                    if (apiResult.isSuccess()) {
                        if (!PrefsUtils.getReportStaticState()) {
                            ThreadUtils.runInBackGroundThread(() -> {
                                ApiResult reportStaticResult = sdkCore.reportStatic(context);
                                if (reportStaticResult.isSuccess()) {
                                    PrefsUtils.saveReportStaticState(true);
                                }
                            });
                        }
                        initCallback.onSuccess(true);
                    } else {
                        initCallback.onFail(apiResult.getCode(), apiResult.getError());
                    }
                }
            });
        });
    }

    /**
     * Passes a null login-complete callback; the four-argument overload then adds a null init
     * callback.
     */
    @Override
    public void login(final Context context, String clientId, final KztCallback<LoginTicket> callback) {
        login(context, clientId, callback, null);
    }

    /**
     * Blocking chain of three API-service calls: authInit, password login with AuthnType.PWD, then
     * a ticket for clientId. The first failing step's code and error are copied into a fresh
     * ApiResult and returned; full success returns the ticket result itself. A missing init, or an
     * empty userId, pwd or clientId, gives code "-1" before any network call; authzType is not
     * checked.
     */
    @Override
    public ApiResult<LoginTicket> loginByPwd(String userId, String pwd, String clientId, String authzType) {
        ApiResult apiResult = new ApiResult();
        if (sdkCore == null) {
            apiResult.setCode("-1");
            apiResult.setError("请调用init进行初始化");
            return apiResult;
        }
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(pwd)
                || TextUtils.isEmpty(clientId)) {
            apiResult.setCode("-1");
            apiResult.setError("请检查输入参数");
            return apiResult;
        }
        SsoApiService mgr = sdkCore.getKZTUiasMgr();
        ApiResult<AuthInitResult> apiAuthInitResult = mgr.authInit();
        if (!apiAuthInitResult.isSuccess()) {
            apiResult.setCode(apiAuthInitResult.getCode());
            apiResult.setError(apiAuthInitResult.getError());
            return apiResult;
        }

        ApiResult<LoginResult> loginResult = mgr.loginByPwd(AuthnType.PWD.getType(), userId, pwd, authzType);
        if (!loginResult.isSuccess()) {
            apiResult.setCode(loginResult.getCode());
            apiResult.setError(loginResult.getError());
            return apiResult;
        }

        ApiResult<LoginTicket> loginTicketResult = mgr.getLoginTicket(clientId, "");
        if (!loginTicketResult.isSuccess()) {
            apiResult.setCode(loginTicketResult.getCode());
            apiResult.setError(loginTicketResult.getError());
            return apiResult;
        }
        return loginTicketResult;
    }

    /**
     * Clears AuthUtils state and the stored session before asking the core to log out, so local
     * state is gone whatever the remote result. callback is invoked without a null check.
     */
    @Override
    public void logout(final KztCallback<Boolean> callback) {
        AuthUtils.clearAll();
        ApiConfig.setSession(null);
        sdkCore.logout(new KztCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                notifySuccess(aBoolean);
            }

            public void notifySuccess(Boolean aBoolean) {
                callback.onSuccess(aBoolean);
            }

            @Override
            public void onFail(String errorCode, String error) {
                callback.onFail(errorCode, error);
            }
        });
    }

    @Override
    public void qrLogin(KztCallback<String> callback) {

    }

    /**
     * Records which activity class name to use for an event in KztUikitUtils.replacements. The
     * call is ignored before init, or when the event or class name is null.
     */
    @Override
    public void registerInterface(KztUikitUtils.ReplaceActivityEvent event, String className) {
        if (sdkCore == null) return;
        if (event == null || className == null) return;
        KztUikitUtils.replacements.put(event, className);
    }

    /**
     * Keeps its own reference for getVerifyImage and also passes the helper to the core, which
     * therefore has to exist already.
     */
    @Override
    public void setCertHelperImpl(CertHelper certHelper) {
        this.certHelper = certHelper;
        sdkCore.setCertHelperImpl(certHelper);
    }

    @Override
    public void setOkhttpBuilder(OkHttpClient.Builder builder) {
        sdkCore.setOkhttpBuilder(builder);
    }

    @Override
    public void setTeamConfig(TeamConfig teamConfig) {
        this.teamConfig = teamConfig;
        PkiConfig.setTeamConfig(teamConfig);
    }

    @Override
    public void showAccountSecurityActivity(Context context) {
        KAccountSecurityActivity.start(context);
    }

    @Override
    public void showChangePwdActivity(Context context) {
        KChangePwdActivity.start(context);
    }

    /**
     * In the background, asks the PwdPolicy held by LoadingDialogManager whether the dialog is
     * due, based on the last dialog date looked up with the policy's validity time. If it is due,
     * the dialog is marked cancelable and KChangePwdDialogActivity starts. With no policy or a
     * false answer, it only logs; exceptions are logged rather than thrown.
     */
    @Override
    public void showChangePwdDialog(final Context context) {
        if (sdkCore == null) return;
        ThreadUtils.runInBackGroundThread(() -> {
            try {
                PwdPolicy listener = LoadingDialogManager.listener;
                if (listener != null) {
                    boolean needShowDialog = listener.needShowDialog(PrefsUtils.getLastChangePwdDialogDate(listener.getPwdValidTime()));
                    if (needShowDialog) {
                        LoadingDialogManager.cancelable = true;
                        KChangePwdDialogActivity.start(context);
                        return;
                    }
                }
            } catch (Exception e) {
                UikitLog.d(ThrowableUtil.getStringFromThrow(e));
            }
            UikitLog.d("对外接口 startChangePwdDialog 结束");
        });
    }

    @Override
    public void showDetailLog(boolean show) {
        sdkCore.showDetailLog(show);
    }

    @Override
    public void showMyDeviceInfoActivity(Context context) {
        KMyDeviceInfoActivity.start(context);
    }

    /**
     * A null config counts as success: the callback gets true and no service starts. Otherwise the
     * callback is handed to SpaService before the service starts, so it is in place for the
     * service to report through.
     */
    @Override
    public void startSpaManager(Context context, SpaServerConfigBean spaConfig, KztCallback<Boolean> spaCallback) {
        if (spaConfig == null) {
            if (spaCallback != null) {
                spaCallback.onSuccess(true);
            }
            return;
        }
        SpaService.setCallback(spaCallback);
        SpaService.startSpaService(context, spaConfig);
    }

    /**
     * Returns false when no application was stored, as happens when init never ran. Only activity
     * tracking is unregistered; sdkCore and the other fields keep their values.
     */
    @Override
    public boolean unInit() {
        Application app = AppContextHolder.getApplication();
        if (app != null) {
            ActivityStack.unRegisterActivity(app);
            return true;
        }
        return false;
    }

    @Override
    public void unRegisterInterface(KztUikitUtils.ReplaceActivityEvent event) {
        if (sdkCore == null) return;
        if (event == null) return;
        KztUikitUtils.replacements.remove(event);
    }

    /**
     * Passes a null init callback to the full overload.
     */
    @Override
    public void login(final Context context, final String clientId, final KztCallback<LoginTicket> callback, KztCallback<Void> loginCallback) {
        login(context, clientId, null, callback, loginCallback);
    }

    /**
     * If init has not run, fails synchronously through callback, which must then be non-null.
     * Otherwise, on the UI thread, it stores loginCallback and tags LoadingDialogManager with
     * clientId, then reads the stored session. A stored LoginResult whose isValidSessionId is true
     * goes to autoLogin; a null session or an invalid id goes to goLogin.
     */
    @Override
    public void login(final Context context, final String clientId, final KztCallback<AuthInitResult> callbackInit, final KztCallback<LoginTicket> callback, final KztCallback<Void> loginCallback) {
        if (sdkCore == null) {
            callback.onFail("-1", "请调用init进行初始化");
            return;
        }
        ThreadUtils.runInUiThread(() -> {
            SsoLoginImpl.this.loginCallback = loginCallback;
            LoadingDialogManager.tag = clientId;
            LoginResult loginResult = ApiConfig.getSession();
            if (loginResult != null && loginResult.isValidSessionId()) {
                autoLogin(context, loginResult, callbackInit, callback);
            } else {
                goLogin(context, callback, callbackInit);
            }
        });
    }

    /**
     * Runs the blocking loginByPwd on a background thread and delivers its result on the UI
     * thread. The cast to LoginTicket matches what the synchronous version returns on success.
     */
    @Override
    public void loginByPwd(final String userId, final String pwd, final String clientId, final String authzType, final KztCallback<LoginTicket> callback) {
        ThreadUtils.runInBackGroundThread(new Runnable() {
            @Override
            public void run() {
                final ApiResult apiResult = loginByPwd(userId, pwd, clientId, authzType);
                ThreadUtils.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (apiResult.isSuccess()) {
                            callback.onSuccess((LoginTicket) apiResult.getResultObj());
                        } else {
                            callback.onFail(apiResult.getCode(), apiResult.getError());
                        }
                    }
                });
            }
        });
    }

}
