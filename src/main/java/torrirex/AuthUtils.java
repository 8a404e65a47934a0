/*
 * Runs a multi-step SSO login flow from static methods. startAuth reads flow-status flags and the
 * init result on the calling thread, then posts result handling to the UI thread; parseInitResult
 * saves the auto-ticket key and opens the login screen for the first enabled next auth type. After
 * each login attempt, parseLoginResult either opens the next factor's screen or completes the
 * login, caches the session, checks the password-expiry policy and then the mantle-deny strategy
 * list. Static fields carry the saved callbacks, the auth types seen so far, their configs and
 * per-type user names across these steps; clearAll empties the collections but keeps the
 * callbacks.
 */
package torrirex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArraySet;

import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.zentafen.kzt.ssologin.bean.StrategyListBean;
import com.zentafen.kzt.ssologin.bean.StrategyResultBean;
import com.zentafen.kzt.ssologin.callback.KztCallback;
import com.zentafen.sdk.fido.FidoManager;
import com.drabevel.uikit.activity.KHealthResultActivity;
import com.drabevel.uikit.activity.login.KLoginActivity;
import com.drabevel.uikit.view.LoadingDialog;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class AuthUtils {

    /**
     * Raw map from auth type to the user name shown for it. setNextAuthUserName creates it lazily,
     * and jumpLoginActivity replaces it wholesale with a LoginResult's map, so it can be null and
     * every reader checks first.
     */
    private static Map nextAuthUserNameMap;
    /**
     * Set only by handleInitResult after a successful init. handleErrResult and the two-argument
     * parseLoginResult report through it, and fetchLoginTicket sets it back to null once a ticket
     * has been delivered.
     */
    private static KztCallback loginCallback;
    /**
     * Stored at the start of startAuth so the two-argument parseLoginResult can pass it on to
     * checkPwdExpirePolicy.
     */
    private static KztCallback pwdPolicyCallback;
    /**
     * Collects every next auth type that jumpLoginActivity sees across calls; the set form drops
     * repeats.
     */
    private static final Set<String> authTypeSet = new ArraySet<>();
    /**
     * Merged with putAll on each jumpLoginActivity call, so a later config for the same type
     * overwrites the earlier one.
     */
    private static final Map<String, AuthTypeConfig> nextAuthTypeConfigMap = new HashMap<>();

    /**
     * Runs the expiry query synchronously on the calling thread. onSuccess fires before the policy
     * is inspected. The policy, even null, is stored in LoadingDialogManager.listener.
     */
    public static void checkPwdExpirePolicy(KztCallback<Void> callback) {
        DrabeVelFacade kztSsoLoginMgr = SsoLoginImpl.getInstance();
        DrabeVelCore drabeVel = kztSsoLoginMgr.getDrabeVel();
        String userName = PrefsUtils.getUsernameBySso(AuthnType.PWD);

        // Without a saved password-login user name the method returns, and the callback is never
        // invoked.
        if (TextUtils.isEmpty(userName)) return;

        //判断账号密码有效期
        ApiResult<PwdPolicy> result = drabeVel.getKZTUiasMgr().getPwdExpirePolicy(userName);
        if (result.isSuccess()) {
            if (callback != null) callback.onSuccess(null);
            PwdPolicy pwdPolicy = result.getResultObj();
            LoadingDialogManager.listener = pwdPolicy;
            if (pwdPolicy != null) {
                String notExpireHintPolicy = pwdPolicy.getNotExpireHintPolicy();
                if (!TextUtils.isEmpty(notExpireHintPolicy)) {
                    String[] split = notExpireHintPolicy.split(",");
                    // split drops trailing empty fields, so a string made only of commas gives an
                    // empty array; this guard keeps split[0] from failing.
                    if (split.length > 0) {
                        int unit = Integer.parseInt(split[0]);
                        int pwdEndTime = pwdPolicy.getPwdEndTime();
                        // Example: a hint policy of "7,30" gives unit 7. pwdEndTime 10 is saved
                        // because 10 > 7. pwdEndTime 5 saves nothing.
                        if (pwdEndTime > unit) {
                            PrefsUtils.saveLastChangePwdDialogDate(pwdEndTime);
                        }
                    }
                }
            }
        } else {
            if (callback != null) callback.onFail(result.getCode(), result.getError());
        }
    }

    /**
     * 清除所有缓存数据
     */
    public static void clearAll() {
        // Empties the three collections but leaves loginCallback and pwdPolicyCallback as they
        // are; nextAuthUserNameMap may not exist yet, hence the null check.
        authTypeSet.clear();
        if (nextAuthUserNameMap != null) nextAuthUserNameMap.clear();
        nextAuthTypeConfigMap.clear();
    }

    /**
     * 获取所有下一步认证组合方式
     */
    public static Map<String, AuthTypeConfig> getAllNextAuthTypeConfigMap() {
        // Returns the shared map itself, so callers see later merges and any change they make
        // affects jumpLoginActivity's lookups.
        return nextAuthTypeConfigMap;
    }

    /**
     * 获取所有认证方式
     */
    public static Set<String> getAuthTypeSet() {
        // Returns the live set, not a copy.
        return authTypeSet;
    }

    /**
     * 获取认证中使用的用户名
     */
    public static String getNextAuthUserName(String authType) {
        // Returns null both when no name was ever stored and when the map has no entry for this
        // type.
        if (nextAuthUserNameMap != null) return (String) nextAuthUserNameMap.get(authType);
        return null;
    }

    public static void goHandleMantleDeny(Context context) {
        UikitLog.d("goHandleMantleDeny");
        // A null context falls back to the activity on top of ActivityStack before the background
        // task is queued.
        if (context == null) context = ActivityStack.getCurActivity();
        // The lambda needs an effectively final variable, and context may have been reassigned
        // just above.
        Context finalContext = context;
        ThreadUtils.runInBackGroundThread(() -> {
            showMantleDenyResult(finalContext);
        }, 100);
    }

    /**
     * 处理api返回的错误结果
     */
    public static void handleErrResult(ApiResult result) {
        // If no init has succeeded yet, loginCallback is null and the error is only logged.
        UikitLog.d("ResultCode = " + result.getErrorInfo());
        if (loginCallback != null)
            loginCallback.onFail(result.getCode(), result.getError());
    }

    /**
     * Runs on the UI thread, posted by startAuth. On success it parses the init result in the
     * background, notifies initCallback, and only then stores loginTicketCallback as the shared
     * loginCallback. On failure both callbacks receive the same code and error, and the stored
     * loginCallback is left unchanged.
     */
    private static void handleInitResult(
            ApiResult result, Context context, KztCallback initCallback, KztCallback loginTicketCallback) {
        if (result.isSuccess()) {
            AuthInitResult authInit = (AuthInitResult) result.getResultObj();
            parseInitResult(context, authInit);
            if (initCallback != null) initCallback.onSuccess(authInit);
            loginCallback = loginTicketCallback;
        } else {
            if (initCallback != null) initCallback.onFail(result.getCode(), result.getError());
            if (loginTicketCallback != null)
                loginTicketCallback.onFail(result.getCode(), result.getError());
        }
    }

    public static ApiResult<LoginResult> loginByCert(String password, boolean ignoreWarn) {
        return SsoLoginImpl.getInstance().getDrabeVel().loginByCert(
                password, ignoreWarn);
    }

    public static void loginByFido(Activity activity, FidoManager.Callback<LoginResult> fidoCallback) {
        // The outcome arrives through fidoCallback rather than a return value.
        SsoLoginImpl.getInstance().getDrabeVel().loginByFido(activity, fidoCallback);
    }

    public static void parseInitResult(Context context, AuthInitResult authInit) {
        // saveInitData opens an activity and writes preferences, so it is moved off the caller's
        // thread.
        ThreadUtils.runInBackGroundThread(() -> saveInitData(authInit, context));
    }

    /**
     * 使用已保存的回调处理登录结果
     */
    public static void parseLoginResult(Context context, LoginResult lr) {
        // Treats the result as a manual login (autoLogin false) and uses the callbacks saved by
        // startAuth and handleInitResult.
        parseLoginResult(context, lr, false, loginCallback, pwdPolicyCallback);
    }

    public static void setNextAuthUserName(String authType, String userName) {
        if (nextAuthUserNameMap == null) nextAuthUserNameMap = new HashMap();
        nextAuthUserNameMap.put(authType, userName);
    }

    /**
     * 启动第一步
     */
    public static void startAuth(
            Context context,
            KztCallback<AuthInitResult> initCallback,
            KztCallback<LoginTicket> loginCallback,
            KztCallback<Void> pwdPolicyCallback) {
        // Stored before any service call, so it is in place even if init fails.
        AuthUtils.pwdPolicyCallback = pwdPolicyCallback;
        SsoApiService kztUiasMgr = SsoLoginImpl.getInstance().getDrabeVel().getKZTUiasMgr();

        // Refreshes the LoadingDialogManager flow flags before the init request, so they are
        // current by the time the login screen opens.
        updateFlowStatus(kztUiasMgr);

        // authInit runs synchronously on the caller's thread; only the result handling is posted
        // to the UI thread.
        ApiResult result = kztUiasMgr.authInit();
        ThreadUtils.runInUiThread(() -> handleInitResult(result, context, initCallback, loginCallback));
    }

    /**
     * 处理loginSuccess后所有逻辑
     * autoLogin == true: 自动登录处理LoginSuccess逻辑
     * autoLogin == false: 手动登录处理LoginSuccess逻辑
     */
    public static void parseLoginResult(Context context, LoginResult lr, boolean autoLogin,
                                        KztCallback<LoginTicket> loginCallback, KztCallback<Void> pwdPolicyCallback) {
        ThreadUtils.runInBackGroundThread(() -> handleLoginSuccess(lr, context, autoLogin, loginCallback, pwdPolicyCallback));
    }

    private static void saveInitData(AuthInitResult authInit, Context context) {
        // The ticket key is saved before the login screen is opened.
        PrefsUtils.saveAutoTicketKey(authInit.getAutoTicketKey());
        jumpLoginActivity(context, authInit);
    }

    /**
     * A result that is not a final success goes to jumpLoginActivity, which opens the next
     * factor's screen. On success, a non-empty LoadingDialogManager.tag sends the ticket fetch to
     * the UI thread; otherwise the login completes here. Both success paths then run the
     * password-expiry check on this background thread, so in the ticket path it overlaps the
     * fetch. An auto login then re-shows any saved mantle-deny result; a manual login queries the
     * strategy list.
     */
    private static void handleLoginSuccess(LoginResult loginResult, Context context, boolean autoLogin,
                                           KztCallback<LoginTicket> loginCallback, KztCallback<Void> pwdPolicyCallback) {
        if (loginResult.isLoginSuccess()) {
            //登录成功
            if (!TextUtils.isEmpty(LoadingDialogManager.tag)) {
                //secondAppKey不为空
                ThreadUtils.runInUiThread(() ->
                        showLoadingAndFetchTicket(context, loginResult, autoLogin, loginCallback));
            } else {
                // secondAppKey为空，直接跳转首页
                saveLoginSession(loginResult);
                UikitLog.d("无secondAppKey，进入KMainActivity界面");
                final AbstractCollection<Activity> activities = ActivityStack.getActivityList();

                // Only a manual login has login screens on the stack to close; each KLoginActivity
                // gets null for both the ticket and the dialog because no ticket was fetched here.
                if (!autoLogin) {
                    //手动登录处理各个登录界面结束相关逻辑
                    for (Activity childActivity : activities) {
                        if (childActivity instanceof KLoginActivity) {
                            UikitLog.d("AuthUtils", "parseLoginResult: 登录界面 " + childActivity);
                            final KLoginActivity loginActivity = (KLoginActivity) childActivity;
                            loginActivity.handleOtherEvent(null, null);
                        }
                    }
                }
                // This is the parameter callback, which receives null as the ticket on this path.
                if (loginCallback != null) loginCallback.onSuccess(null);
            }
            checkPwdExpirePolicy(pwdPolicyCallback);

            if (autoLogin) {
                UikitLog.d("自动登录成功，重新缓存session有效期");
                goHandleMantleDeny(context);
            } else {
                UikitLog.d("登录成功，重新缓存session有效期");
                checkStrategyDenyList();
            }
        } else {
            jumpLoginActivity(context, loginResult);
        }
    }

    /**
     * secondAppKey不为空时显示loading框并获取登录票据
     */
    private static void showLoadingAndFetchTicket(Context context, LoginResult loginResult,
                                                  boolean autoLogin, KztCallback<LoginTicket> loginCallback) {
        // Runs on the UI thread so that a missing dialog can be created and shown on the current
        // activity before the background fetch starts.
        LoadingDialog loadingDialog = LoadingDialogManager.getLoadingDialog(context);
        Objects.toString(loadingDialog);
        if (loadingDialog == null) {
            UikitLog.d("loadingDialog is null");
            loadingDialog = new LoadingDialog(ActivityStack.getCurActivity());
            loadingDialog.show("");
        }
        final LoadingDialog finalLoadingDialog = loadingDialog;
        ThreadUtils.runInBackGroundThread(() -> fetchLoginTicket(loginResult, autoLogin, finalLoadingDialog, loginCallback));
    }

    /**
     * Runs on a background thread. On success, the session is cached. In a manual login each
     * KLoginActivity receives the ticket and the dialog; in an auto login the dialog is hidden
     * here. On failure, the dialog is hidden, the stored session is cleared, the callback fails
     * and an error toast is shown.
     */
    private static void fetchLoginTicket(LoginResult loginResult, boolean autoLogin,
                                         LoadingDialog loadingDialog, KztCallback<LoginTicket> loginCallback) {
        //请求授权码
        String secondAppKey = LoadingDialogManager.tag;
        // A tag starting with "http" is sent as an empty key; any other tag is sent unchanged.
        if (secondAppKey != null && secondAppKey.startsWith("http")) secondAppKey = "";
        ApiResult<LoginTicket> authCodeResult =
                SsoLoginImpl.getInstance().getDrabeVel()
                        .getKZTUiasMgr().getLoginTicket(secondAppKey, "");

        if (authCodeResult.isSuccess()) {
            //会话登录成功后缓存session
            saveLoginSession(loginResult);

            LoginTicket ticket = authCodeResult.getResultObj();
            final AbstractCollection<Activity> activities = ActivityStack.getActivityList();

            //获取Ticket成功处理各个登录界面结束相关逻辑
            if (!autoLogin) {
                //手动登录处理各个登录界面结束相关逻辑
                for (Activity childActivity : activities) {
                    if (childActivity instanceof KLoginActivity) {
                        UikitLog.d("AuthUtils", "parseLoginResult: 登录界面 " + childActivity);
                        final KLoginActivity loginActivity = (KLoginActivity) childActivity;
                        loginActivity.handleOtherEvent(ticket, loadingDialog);
                    }
                }
            } else {
                dismissDialog(loadingDialog);
            }

            if (loginCallback != null) {
                loginCallback.onSuccess(ticket);
                // Clears the shared field so a later handleErrResult or two-argument
                // parseLoginResult cannot reach this callback again.
                AuthUtils.loginCallback = null;
            } else {
                // With no callback to hand the ticket to, the dialog is hidden here so it does not
                // stay on screen.
                dismissDialog(loadingDialog);
            }
        } else {
            dismissDialog(loadingDialog);
            // Saving null overwrites any session cached earlier, so a failed ticket fetch leaves
            // no session to reuse.
            SessionStore.save((LoginResult) null);

            if (loginCallback != null)
                loginCallback.onFail(authCodeResult.getCode(), authCodeResult.getError());
            ToastUtils.showError(authCodeResult.getErrorInfo());
        }
    }

    private static void dismissDialog(LoadingDialog loadingDialog) {
        // Hides the dialog only when it exists and is currently showing, so repeated calls on the
        // same dialog do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.hideDelayShow();
    }

    private static void saveLoginSession(LoginResult loginResult) {
        // Sessions are cached only when auto login is switched on in preferences.
        if (!PrefsUtils.getAutoLoginState()) return;
        LoginResult session = new LoginResult();
        session.setExpireIn(loginResult.getExpireIn());
        session.setSessionId(loginResult.getSessionId());
        session.setUserInfo(loginResult.getUserInfo());
        // Stores an absolute expiry in seconds. For example, 5,000,000 ms now and expireIn 3600
        // give 5000 + 3600 = 8600.
        session.setExpireTime(System.currentTimeMillis() / 1000 + loginResult.getExpireIn());
        SessionStore.save(session);
    }

    /**
     * 登录成功后检测安全策略拒绝列表
     */
    private static void checkStrategyDenyList() {
        final boolean isFirstRun = PrefsUtils.getFirstRunState();
        UikitLog.d("isFirstRun = " + isFirstRun);
        // The strategy query is skipped while the app is still in its first-run state.
        if (isFirstRun) return;

        //登录成功后开始检测应用安全策略
        UikitLog.d("AuthUtils", "handleStrategyCheck: getStrategyDenyList");
        // The query is asynchronous. A failure is ignored. On success, a mantle-deny list is
        // saved, so showMantleDenyResult can show it again after auto login, and is then opened on
        // the current activity.
        StrategyChecker.getInstance().checkStrategies(new KztCallback<StrategyListBean>() {
            public void handleDenyList(StrategyListBean strategyListBean) {
                //埋土戒律查询，如果存在
                if (strategyListBean.hasMantleDenyList()) {
                    final List<StrategyResultBean> mantleDenyList = strategyListBean.getMantleDenyList();
                    UikitLog.d("getStrategyDenyList size = " + mantleDenyList.size());
                    PrefsUtils.saveMantleDenyStrategyList(mantleDenyList);
                    KHealthResultActivity.start(ActivityStack.getCurActivity(), mantleDenyList, "mantle_deny");
                }
            }

            @Override
            public void onSuccess(StrategyListBean strategyListBean) {
                handleDenyList(strategyListBean);
            }

            @Override
            public void onFail(String code, String msg) {
            }
        }, 0);
    }

    /**
     * Accepts an AuthInitResult, which marks the screen as coming from auto login, or a
     * LoginResult, which supplies the second-auth flag. Any other object leaves the type list
     * empty and ends in the toast. Configs and types are merged into the static collections first;
     * then the first enabled type is chosen and the login screen is started with the full type
     * list.
     */
    private static void jumpLoginActivity(Context context, Object o) {
        List<String> nextAuthTypes = new ArrayList<>();
        boolean isShowBackButton;
        boolean fromAutoLogin = false;
        boolean isSecondAuth = false;
        Map<String, AuthTypeConfig> nextAuthTypeConfigMap = null;
        if (o instanceof AuthInitResult) {
            AuthInitResult authInitResult = (AuthInitResult) o;
            nextAuthTypes = authInitResult.getNextAuthTypes();
            nextAuthTypeConfigMap = authInitResult.getNextAuthTypeConfigMap();
            isShowBackButton = authInitResult.isShowBackButton();
            fromAutoLogin = true;
        } else if (o instanceof LoginResult) {
            LoginResult loginResult = (LoginResult) o;
            nextAuthTypes = loginResult.getNextAuthTypes();
            nextAuthTypeConfigMap = loginResult.getNextAuthTypeConfigMap();
            isShowBackButton = loginResult.isShowBackButton();
            isSecondAuth = loginResult.isSecondAuth();
        } else {
            // Keeps isShowBackButton definitely assigned; with an empty type list this value is
            // never used.
            isShowBackButton = false;
        }

        if (nextAuthTypeConfigMap != null) {
            AuthUtils.nextAuthTypeConfigMap.putAll(nextAuthTypeConfigMap);
        }
        UikitLog.i("AuthUtils", "jumpLoginActivity nextAuthTypes=" + nextAuthTypes);
        String next = "";
        // Added before the size check, so the set grows with every call that has types.
        AuthUtils.authTypeSet.addAll(nextAuthTypes);
        if (nextAuthTypes.size() > 0) {
            next = nextAuthTypes.get(0);
            // Stops at the first type whose merged config exists and is enabled; if none is, next
            // ends as the last type. Example: with [A, B, C], A disabled and B enabled, B is
            // chosen; with none enabled, C is chosen.
            for (int i = 0; i < nextAuthTypes.size(); i++) {
                next = nextAuthTypes.get(i);
                AuthTypeConfig type = AuthUtils.nextAuthTypeConfigMap.get(next);
                if (type != null && type.isEnabled()) break;
            }

            if (o instanceof LoginResult) {
                LoginResult loginResult = (LoginResult) o;
                // Replaces the whole map, so names from an earlier step are dropped and the field
                // can become null.
                AuthUtils.nextAuthUserNameMap = loginResult.getNextAuthUserNameShowMap();
            }

            LoadingDialog loadingDialog = LoadingDialogManager.getLoadingDialog(context);
            // Any loading dialog is hidden before the next login screen starts.
            if (loadingDialog != null) {
                loadingDialog.hideDelayShow();
            }

            KLoginActivity.start(context, next, nextAuthTypes,
                    isShowBackButton, fromAutoLogin, isSecondAuth);
            //继续检查安全策略
            goHandleMantleDeny(context);
        } else {
            ToastUtils.showShort("获取登录方式失败");
        }
    }

    /**
     * Queries every flow with an empty argument. On success, an activation status sets
     * LoadingDialogManager.visible and a registration status sets enabled. Because of the else-if,
     * a status that is both only sets visible. A failed query leaves both flags unchanged.
     */
    private static void updateFlowStatus(SsoApiService uiasManager) {
        ApiResult result = uiasManager.getFlowStatus("");
        UikitLog.d("AuthUtils", "getFlowStatus: " + result);

        if (result.isSuccess()) {
            List<FlowStatus> states = (List<FlowStatus>) result.getResultObj();
            for (FlowStatus state : states) {
                //流程类型: 激活, 自注册
                if (state.isActivate()) {
                    LoadingDialogManager.visible = state.isEnabled();
                } else if (state.isRegister()) {
                    LoadingDialogManager.enabled = state.isEnabled();
                }
            }
        }
    }

    /**
     * Reads the list that checkStrategyDenyList saved and does nothing when it is missing or
     * empty.
     */
    private static void showMantleDenyResult(Context context) {
        List<StrategyResultBean> strategyResultBeans = PrefsUtils.getMantleDenyStrategyList();
        if (strategyResultBeans == null || strategyResultBeans.size() <= 0)
            return;

        KHealthResultActivity.start(context, strategyResultBeans, "mantle_deny");
    }
}
