/*
 * Drives the splash screen: it decides whether the privacy and update dialogs show, loads the
 * update notes, and runs one of several login routes. UI state lives in private or internal
 * MutableStateFlows that are exposed as read-only StateFlows. init() fills the privacy, update and
 * update-text state, and the dismiss and agree methods close the dialogs. Login follows the
 * plugin, end-point or configuration-plus-user-info route chosen by ImConstants, and the plugin
 * and end-point routes fall back to plugin login. Results reach the caller only through the
 * callbacks passed in, while LoginClientKt's global login state is updated along the way.
 */
package cn.jalroren.axchat.viewmodel

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.base.IMPlugin
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.AccessToken
import cn.jalroren.axchat.im.model.AccessTokenInfo
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository
import com.alibaba.fastjson.JSONObject
import torrirex.PluginCallback
import torrirex.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.app.Activity
import android.content.Context
import android.content.Intent
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.MainActivityKt
import cn.jalroren.axchat.activity.WebViewActivityKt
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.PolicyUrlState
import cn.jalroren.axchat.repo.agreePrivacyPolicy
import cn.jalroren.axchat.repo.getConfig
import cn.jalroren.axchat.repo.getCurrentUserInfo
import cn.jalroren.axchat.repo.isAgreePrivacyPolicy
import cn.jalroren.axchat.repo.requestUserInfo
import cn.jalroren.axchat.impl.UpdateLogServiceImpl
import cn.jalroren.axchat.pluginmanager.PluginManager
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.isUrl
import com.blankj.utilcode.util.AppUtils
import torrirex.AppConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

/**
 * Keeps no login result of its own: the outcome goes out through callbacks and LoginClientKt,
 * while dialog and update state sit in the flows below.
 */
class SplashViewModel : ViewModel() {

    /**
     * Runs plugin login from a coroutine after switching to the main thread, then passes the user
     * and token on. Any failure goes to onGetUserInfoFailure, including a plugin result that lacks
     * user info or a token.
     */
    fun login(
        activity: FragmentActivity,
        onSuccess: (userInfo: UserInfo, token: String) -> Unit,
        onGetUserInfoFailure: (Throwable) -> Unit
    ) {
        viewModelScope.launch {
            // Plugin login has to run on the main thread
            val pluginLogin: suspend () -> Unit = {
                withContext(Dispatchers.Main) {
                    // Resolves to the private FragmentActivity overload below, which turns the
                    // plugin result into a user and a token.
                    pluginLogin(activity, { userInfo, token ->
                        onSuccess(userInfo, token)
                    }, {
                        onGetUserInfoFailure(it)
                    })
                }
            }
            pluginLogin()
        }
    }

    /**
     * Hands a copy of map to the plugin's loginStart and adapts its callback. "appExit" finishes
     * the activity without reporting anything, other errors go to onFailure, and a success result
     * is unpacked from its data object. An exception thrown by loginStart itself is logged and
     * reported to onFailure with this plugin.
     */
    fun pluginLogin(
        activity: ComponentActivity,
        plugin: IMPlugin,
        map: Map<String, Any>,
        onFailure: (IMPlugin?, Throwable) -> Unit,
        onSuccessLogin: (AccessTokenInfo?) -> Unit = {}
    ) {
        viewModelScope.launch {
            runCatching {
                plugin.loginStart(activity, map.toMap(), object : PluginCallback {
                    override fun onFailure(errorMsg: String) {
                        // The plugin asks the app to quit
                        if (errorMsg == "appExit") {
                            activity.finish()
                            return
                        }
                        onFailure(plugin, Throwable(errorMsg))
                    }

                    override fun onSuccess(result: JSONObject) {
                        result.toJSONString()
                        // Both parts are read from result.data, so a missing data, userInfo or
                        // accessToken object leaves the matching field null instead of throwing.
                        val userInfo = result.getJSONObject("data")
                            ?.getJSONObject("userInfo")
                            ?.toJavaObject(UserInfo::class.java)
                        val accessToken = result.getJSONObject("data")
                            ?.getJSONObject("accessToken")
                            ?.toJavaObject(AccessToken::class.java)
                        val info = AccessTokenInfo()
                        info.userInfo = userInfo
                        info.accessToken = accessToken
                        // The global state moves to success only when the user and the token
                        // string are both present, yet onSuccessLogin still receives the partial
                        // info so the caller can decide.
                        if (userInfo != null && accessToken != null && accessToken.access_token != null) {
                            LoginClientKt.changeState(LoginClientKt.LoginState2.LoginStateOnSuccess(userInfo, accessToken.access_token))
                        }
                        onSuccessLogin(info)
                    }
                })
            }.onFailure {
                LogServer.debug(it.message ?: "")
                onFailure(plugin, it)
            }
        }
    }

    /**
     * Restores the saved token and account number into UserConstants before the repository is
     * asked for the current user. An empty or null token skips the request and calls
     * onAccessTokenIsEmpty.
     */
    fun requestUserInfo(
        onAccessTokenIsEmpty : ()->Unit,
        onSuccess: (userInfo: UserInfo, token: String) -> Unit,
        onFailure: (Throwable?) -> Unit = {},
    ){
        viewModelScope.launch {
            val tk = SpUtils.getString("access_token", "")
            UserConstants.ACCOUNT_NUM = SpUtils.getString("access_num", "")
            UserConstants.TOKEN = tk
            if (tk.isNullOrEmpty()){
                onAccessTokenIsEmpty()
            }else{
                // The repository answers with the user, an HTTP exception or null, and both error
                // shapes go to onFailure.
                val userInfo = repo.getCurrentUserInfo()
                when(userInfo){
                    is UserInfo->{
                        onSuccess(userInfo, tk)
                    }
                    is DDOkHttpException -> {
                        onFailure(userInfo)
                    }
                    null->{
                        onFailure(userInfo)
                    }
                }
            }
        }
    }

    /**
     * Repository object used by all the methods. Property initializers run at construction, so it
     * is set before any method can be called.
     */
    private val repo = AppRepository

    /**
     * Becomes true once a fetched config has requireUpdate set, and checkUpdate never sets it back
     * to false.
     */
    internal val _isMustUpdate = MutableStateFlow(false)
    val isMustUpdate = _isMustUpdate.asStateFlow()

    /**
     * Result of loading the update notes: Init while pending, OnSuccess with the text (empty when
     * the service returned null), or OnFailure with the error message wrapped in a
     * DDOkHttpException.
     */
    sealed class UpdateTextState {
        data object Init : UpdateTextState()
        data class OnSuccess(val text: String) : UpdateTextState()
        data class OnFailure(val reason: DDOkHttpException?) : UpdateTextState()
    }

    /**
     * Update dialog state: Loading while checkUpdate fetches the config, then Show with both
     * versions, or Close.
     */
    internal val _showUpdateDialog= MutableStateFlow<UpdateDialogState>(UpdateDialogState.Init)
    val showUpdateDialog = _showUpdateDialog.asStateFlow()

    /**
     * Privacy dialog state, set by checkPrivacyState and closed by agreePrivacyPolicy or
     * dismissPrivacyDialog.
     */
    internal val _showPrivacyDialog = MutableStateFlow<DialogState>(DialogState.Init)
    val showPrivacyDialogState = _showPrivacyDialog.asStateFlow()

    private val _updateTextState = MutableStateFlow<UpdateTextState>(UpdateTextState.Init)
    val updateTextState = _updateTextState.asStateFlow()

    init {
        // Sets a JVM-wide system property, so every SAX reader created later through the default
        // driver lookup uses the XmlPull SAX2 driver. It is set again for each new instance.
        System.setProperty("org.xml.sax.driver", "org.xmlpull.v1.sax2.Driver")
    }

    /** Starts the start screen's checks: the privacy consent, the update and its text. */
    fun init() {
        // Each check launches its own coroutine, so the three run concurrently and can finish in
        // any order.
        checkPrivacyState()
        checkUpdate()
        getUpdateText()
    }

    fun dismissUpdateDialog() {
        _showUpdateDialog.value = UpdateDialogState.Close
    }

    /**
     * Closes the dialog at once, and the consent is stored afterwards in a coroutine.
     */
    fun agreePrivacyPolicy() {
        _showPrivacyDialog.value = DialogState.Close
        viewModelScope.launch {
            repo.agreePrivacyPolicy()
        }
    }

    fun checkPrivacyState() {
        viewModelScope.launch {
            // Collects until the scope is cancelled. Every new value from either the policy URL
            // flow or the agreement flow re-evaluates the dialog, but only the agreement flag
            // decides it, with 1 meaning agreed.
            combine(ImConstants.privacyPolicyUrl, repo.isAgreePrivacyPolicy(), ::Pair).collect(object : FlowCollector<Pair<PolicyUrlState, Int>> {
                override suspend fun emit(value: Pair<PolicyUrlState, Int>) {
                    val (privacyPolicyUrl, agreePrivacyPolicy) = value
                    if (agreePrivacyPolicy == 1) {
                        _showPrivacyDialog.value = DialogState.Close
                    } else {
                        _showPrivacyDialog.value = DialogState.Show
                    }
                }
            })
        }
    }

    /**
     * Fetches the app config, then the current user. A found user goes to onSuccess, and onDone
     * opens the configured login screen through toH5Login. A config failure goes to onFailure,
     * while a user-info failure hits requestUserInfo's no-op default.
     */
    internal fun commonLogin(
        context: Context,
        onSuccess: (UserInfo, String) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        LogServer.debug("SplashViewModel", "进入通用登录逻辑")
        viewModelScope.launch {
            LogServer.debug("GetConfig", "开始获取配置" + System.currentTimeMillis())
            getConfigs(onSuccess = {
                requestUserInfo(onSuccess = onSuccess, onDone = {
                    toH5Login(context)
                })
            }, onFailure = {
                onFailure(it)
            })
        }
    }

    /**
     * Runs the repository's end-point login in a coroutine and passes the callbacks through
     * unchanged.
     */
    private fun endPointLogin(
        onSuccess: (UserInfo, String) -> Unit,
        onFailure: (DDOkHttpException) -> Unit
    ) {
        viewModelScope.launch {
            AppRepository.endPointLogin(onSuccess, onFailure)
        }
    }

    /**
     * Suspends while the repository fetches the config and forwards each outcome to the matching
     * callback.
     */
    internal suspend fun getConfigs(
        onSuccess: (JSONObject) -> Unit,
        onFailure: (Throwable) -> Unit = {}
    ) {
        repo.getConfig({ onSuccess(it) }, { onFailure(it) })
    }

    /**
     * Runs the repository's user request on Dispatchers.IO, so its callbacks may arrive off the
     * main thread. Callers treat onDone as the cue to show a login screen or to fall back to
     * plugin login.
     */
    internal fun requestUserInfo(
        onSuccess: (UserInfo, String) -> Unit,
        onDone: () -> Unit,
        onFailure: (Throwable) -> Unit = {}
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.requestUserInfo(onSuccess, onDone, onFailure)
        }
    }

    /**
     * Narrows the plugin result to a user and a token and reports a Throwable if either is null,
     * for example when the accessToken object has no access_token. Plugin errors are passed on
     * without the plugin reference.
     */
    private fun pluginLogin(
        activity: FragmentActivity,
        onSuccess: (UserInfo, String) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        pluginLogin(activity, { accessTokenInfo: AccessTokenInfo ->
            val userInfo = accessTokenInfo.userInfo
            val token = accessTokenInfo.accessToken?.access_token
            if (userInfo != null && token != null) {
                onSuccess(userInfo, token)
            } else {
                onFailure(Throwable("login result is missing user info or token"))
            }
        }, { _: IMPlugin?, throwable: Throwable ->
            onFailure(throwable)
        })
    }

    /**
     * Looks up the login plugin and fails at once with a null plugin when none is registered.
     * Otherwise the plugin gets the main activity's class name, and only non-null results reach
     * onSuccess.
     */
    private fun pluginLogin(
        activity: ComponentActivity,
        onSuccess: (AccessTokenInfo) -> Unit = {},
        onFailure: (IMPlugin?, Throwable) -> Unit
    ) {
        val plugin = PluginManager.findLoginPlugin()
        if (plugin == null) {
            onFailure(null, Throwable("找不到登录插件,请检查登录插件是否正确集成"))
            return
        }
        val params = mutableMapOf("mainActivityName" to MainActivityKt::class.java.name)
        viewModelScope.launch(Dispatchers.IO) {
            // The public overload launches its own coroutine on viewModelScope's default main
            // dispatcher, so loginStart is called on the main thread rather than on this IO
            // thread.
            pluginLogin(activity, plugin, params, onFailure) { it?.let(onSuccess) }
        }
    }

    /**
     * Logs in by trusted plugin, by end point or from the fetched configuration,
     * depending on what the constants enable.
     */
    fun login(
        activity: FragmentActivity,
        onSuccess: (UserInfo, String) -> Unit,
        onGetConfigSuccess: () -> Unit,
        onGetConfigFailure: (Throwable) -> Unit,
        onGetUserInfoFailure: (Throwable) -> Unit
    ) {
        // Marks the global login state as loading before any route starts.
        LoginClientKt.changeState(LoginClientKt.LoginState2.LoginStateLoading)
        viewModelScope.launch(Dispatchers.IO) {
            // Shared fallback: plugin login whose success goes to onSuccess and whose failure goes
            // to onGetUserInfoFailure.
            val pluginLogin: suspend () -> Unit = {
                pluginLogin(activity, onSuccess, onGetUserInfoFailure)
            }
            when {
                // The branches are checked in order, so plugin login takes precedence when both
                // plugin and end-point login are enabled.
                ImConstants.isEnablePluginLogin() -> {
                    LogServer.debug("进入信任登录")
                    // With auto-login, the stored session is tried first. A user who is logged in
                    // and has agreed to the protocol is accepted. Any other user is reported
                    // through onGetConfigFailure with no plugin fallback, while no session or a
                    // request error falls back to plugin login.
                    if (ImConstants.isDefaultAutoLogin()){
                        requestUserInfo(onSuccess = { userInfo, token ->
                            val isLogin = userInfo.isLogin()
                            val isAgreeProtocol = userInfo.isAgreeProtocol()
                            LogServer.debug("自动登录拉取到的用户信息 isLogin:${isLogin},isAgreeProtocol:${isAgreeProtocol}")
                            if (isLogin && isAgreeProtocol) {
                                onSuccess(userInfo, token)
                            } else {
                                onGetConfigFailure(Throwable("user is not login or not agree protocol"))
                            }
                        }, onDone = {
                            viewModelScope.launch { pluginLogin() }
                        }, onFailure = {
                            viewModelScope.launch { pluginLogin() }
                        })
                    }else{
                        pluginLogin()
                    }

                }

                // A failed end-point login falls back to plugin login instead of reporting the
                // error.
                ImConstants.isEnableEndPointLogin() -> {
                    endPointLogin(onSuccess = { userInfo, token ->
                        LogServer.debug("获取APP配置成功")
                        onSuccess(userInfo, token)
                    }, onFailure = {
                        pluginLogin(activity, onSuccess, onGetUserInfoFailure)
                    })
                }

                else -> {
                    // Default route: onGetConfigSuccess fires before the user request starts, no
                    // session leads to the common login page, and both config and user-info errors
                    // go to onGetConfigFailure.
                    getConfigs(onSuccess = {
                        onGetConfigSuccess()
                        requestUserInfo(
                            onSuccess = onSuccess,
                            onDone = {
                                toCommonLogin(activity)
                            },
                            onFailure = onGetConfigFailure
                        )
                    }, onFailure = {
                        onGetConfigFailure(it)
                    })
                }
            }
        }
    }

    /**
     * Sets the global login state to empty before the repository opens the login page, so
     * listeners see that no user is signed in.
     */
    internal fun toCommonLogin(context: Context) {
        LogServer.error("toCommonLogin")
        LoginClientKt.changeState(LoginClientKt.LoginState2.LoginStateOnEmpty)
        repo.toLogin(context) {
            LogServer.debug("跳转到公用登录页面")
        }
    }

    /**
     * A valid URL opens a full-screen web view without a header in a new task and finishes the
     * calling activity. Anything else only shows the maintenance toast and leaves the activity
     * open.
     */
    fun toMaintenanceUrl(url: String, activity: ComponentActivity) {
        if (isUrl(url)) {
            val intent = Intent()
            intent.putExtra("url", url)
            intent.putExtra("isFullScreen", true)
            intent.putExtra("hideHead", true)
            intent.putExtra("isLoginState", true)
            intent.setClass(activity, WebViewActivityKt::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            activity.finish()
        } else {
            val maintence = activity.getString(R.string.maintence)
            ToastManager.enqueueToast(maintence)
        }
    }

    /**
     * Reads the update flags and the target version from the config and compares that version with
     * the installed one part by part. Missing flags count as false, and a missing version falls
     * back to the current one, which yields Close.
     */
    internal fun updateVersion(
        jsonObject: JSONObject,
        onResult: (Boolean, Boolean, UpdateDialogState) -> Unit
    ) {
        val requireUpdate = jsonObject.getBoolean("requireUpdate") ?: false
        val isDisableUpdate = jsonObject.getBoolean("isDisableUpdate") ?: false
        val currentVersion = AppUtils.getAppVersionName()
        val newVersion = jsonObject.getString("version") ?: currentVersion

        val newParts = newVersion.split(".")
        // Non-numeric parts and absent parts both count as 0, so "2.5" gives 2, 5 and 0.
        val newMajor = (if (newParts.size > 1) newParts[0].toIntOrNull() else null) ?: 0
        val newMinor = (if (newParts.size > 1) newParts[1].toIntOrNull() else null) ?: 0
        val newPatch = (if (newParts.size > 2) newParts[2].toIntOrNull() else null) ?: 0

        val currentParts = currentVersion.split(".")
        val currentMajor = (if (currentParts.size > 1) currentParts[0].toIntOrNull() else null) ?: 0
        val currentMinor = (if (currentParts.size > 1) currentParts[1].toIntOrNull() else null) ?: 0
        val currentPatch = (if (currentParts.size > 2) currentParts[2].toIntOrNull() else null) ?: 0

        // Offer the update only when the configured version is newer than the installed one
        val dialogState = when {
            // Example: new 2.4.1 against installed 2.3.9 has equal majors and 4 > 3, so the second
            // branch returns Show. New 1.9.0 against 2.0.0 fails every branch, because each later
            // branch still requires that the major not be lower.
            newMajor > currentMajor -> UpdateDialogState.Show(currentVersion, newVersion)
            newMajor >= currentMajor && newMinor > currentMinor -> UpdateDialogState.Show(currentVersion, newVersion)
            newMajor >= currentMajor && newMinor >= currentMinor && newPatch > currentPatch ->
                UpdateDialogState.Show(currentVersion, newVersion)
            else -> UpdateDialogState.Close
        }
        onResult(requireUpdate, isDisableUpdate, dialogState)
    }

    /**
     * Sets the dialog to Loading synchronously, then fetches the config on IO. requireUpdate only
     * raises the must-update flag, isDisableUpdate hides the dialog even when a newer version
     * exists, and a failed fetch closes it.
     */
    fun checkUpdate() {
        _showUpdateDialog.value = UpdateDialogState.Loading
        viewModelScope.launch(Dispatchers.IO) {
            AppRepository.getConfig(onSuccess = { config ->
                updateVersion(config) { requireUpdate, isDisableUpdate, updateDialogState ->
                    if (requireUpdate) {
                        _isMustUpdate.value = true
                    }
                    _showUpdateDialog.value =
                        if (isDisableUpdate) UpdateDialogState.Close else updateDialogState
                }
            }, onFailure = {
                _showUpdateDialog.value = UpdateDialogState.Close
            })

        }
    }

    /**
     * Picks the login target: the splash.uri value when it is set, otherwise loginUrl. With
     * neither, it logs and starts nothing.
     */
    internal fun toH5Login(context: Context) {
        val key = "splash.uri"
        val useMine = AppConfig.getValue(key, String::class.java)
        val uri = useMine ?: AppConfig.getValue("loginUrl", String::class.java)
        if (uri == null) {
            LogServer.error("toH5Login: no login url configured")
            return
        }
        val intent = Intent().apply {
            uri?.run {
                // A URL opens the web view in login mode, and any other string is taken as an
                // activity class name inside this app's package.
                if (isUrl(uri)) {
                    putExtra("url", uri)
                    putExtra("isFullScreen", true)
                    putExtra("hideHead", true)
                    putExtra("isLoginState", true)
                    setClass(context, WebViewActivityKt::class.java)
                } else {
                    setClassName(context.packageName, uri)
                }
            }
        }
        // When context is an Activity it is finished after the start, so going back does not
        // return to it.
        context.startActivity(intent)
        (context as? Activity)?.finish()
    }

    fun dismissPrivacyDialog() {
        _showPrivacyDialog.value = DialogState.Close
    }

    /**
     * Resets the state to Init, then loads the notes on IO. A null text becomes an empty success,
     * and any thrown error becomes OnFailure with its message.
     */
    fun getUpdateText() {
        viewModelScope.launch (Dispatchers.IO){
            _updateTextState.value = UpdateTextState.Init
            val f = kotlin.runCatching {
                UpdateLogServiceImpl().getUpdateText()
            }
            f.onSuccess {
                _updateTextState.value = UpdateTextState.OnSuccess(it ?: "")
            }
            f.onFailure {
                _updateTextState.value = UpdateTextState.OnFailure(DDOkHttpException(it.message ?: ""))
            }
        }
    }
}
