/*
 * Implements the SDK entry point by delegating each public call to injected managers and lazily
 * built feature modules. init must run first: it sets up the injector, fills every lateinit field
 * and registers startup observers, and it is skipped once context is set. Login state comes from
 * globalLoginState, which checkUpgrade, uploadLog and userInfo check before calling ppsManager.
 * Most worker-thread calls run inside ApiBlocking.apiRun under an operation name. uploadLog and
 * userInfo instead use runBlocking and turn non-NsagException failures into COMMON_UNKNOWN errors.
 */
package app.sdk

import android.app.Application
import android.content.Context
import androidx.annotation.WorkerThread
import app.auth.AuthManager
import app.base.ModuleChecker
import app.dns.DnsTool
import app.logging.LogManager
import app.timer.ApiBlocking
import auth.CasAuthManager
import com.zentafen.nsagsdk.LoginState
import com.zentafen.nsagsdk.NsagModule
import com.zentafen.nsagsdk.ServiceConfig
import com.zentafen.nsagsdk.VERSION
import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.exception.throwError
import com.zentafen.nsagsdk.remote.entity.NsagPolicy
import com.zentafen.nsagsdk.remote.entity.UpgradeBean
import com.zentafen.nsagsdk.remote.entity.UserInfoBean
import torrirex.CasSsoModule
import torrirex.SdkErrorCodes
import torrirex.InjectorHolder
import torrirex.L4VpnModule
import dagger.Lazy
import torrirex.LoginParams
import torrirex.SdkLogger
import torrirex.MemberMarker
import torrirex.RequiresModule
import torrirex.NsagSdk
import torrirex.Observer
import torrirex.SecureHttpClientFactory
import torrirex.ServiceSettings
import torrirex.SignSsoModule
import torrirex.VersionAnnotation
import torrirex.SSLProxyModule
import torrirex.VpnObservables
import torrirex.VpnStartupMonitor
import kotlinx.coroutines.runBlocking
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import xyz.liut.logcat.LogLevel

private const val TAG = "NsagSdkV2Impl"

/**
 * Every field marked MemberMarker is filled by InjectorHolder.injector.inject in init, so reading
 * any of them earlier throws UninitializedPropertyAccessException.
 */
@VersionAnnotation(version = VERSION.VERSION_2_0)
class NsagSdkV2Impl @MemberMarker constructor() : NsagSdk {
    /**
     * The dagger Lazy wrappers defer building each module until its first get(), and later calls
     * return that same instance.
     */
    @MemberMarker
    lateinit var _proxyModule: Lazy<SSLProxyModuleImpl>

    @MemberMarker
    lateinit var context: Application

    @MemberMarker
    lateinit var dnsTool: DnsTool

    @MemberMarker
    lateinit var authManager: AuthManager

    @MemberMarker
    lateinit var casAuthManager: CasAuthManager

    @MemberMarker
    lateinit var okHttpClientManager: SecureHttpClientFactory

    @MemberMarker
    lateinit var ppsManager: PPSManager

    @MemberMarker
    lateinit var _l3VpnModule: Lazy<L3VpnModuleImpl>

    @MemberMarker
    lateinit var _l4VpnModule: Lazy<L4VpnModuleImpl>

    @MemberMarker
    lateinit var _signSsoModule: Lazy<SignSsoModuleImpl>

    @MemberMarker
    lateinit var _casSsoModule: Lazy<CasSsoModuleImpl>

    @MemberMarker
    lateinit var globalLoginState: ServiceSettings

    @MemberMarker
    lateinit var startup: VpnStartupMonitor

    /**
     * Unlike the VPN and proxy getters, this one and signSsoModule resolve their Lazy without any
     * ModuleChecker check.
     */
    override val casSsoModule: CasSsoModule
        get() = _casSsoModule.get()

    @RequiresModule(module = NsagModule.L3VPN)
    override val l3VpnModule: VpnObservables
        get() {
            // The module check runs before get(), so the L3 VPN module is only built once the
            // check has passed.
            ModuleChecker.requireModule(NsagModule.L3VPN, context)
            return _l3VpnModule.get()
        }

    @RequiresModule(module = NsagModule.L4VPN)
    override val l4VpnModule: L4VpnModule
        get() {
            ModuleChecker.requireModule(NsagModule.L4VPN, context)
            return _l4VpnModule.get()
        }

    override val loginStateObservable: Observer<LoginState>
        get() = globalLoginState.observable

    /**
     * The proxy is checked against the L4VPN module, not a module of its own.
     */
    @RequiresModule(module = NsagModule.L4VPN)
    override val proxyModule: SSLProxyModule
        get() {
            ModuleChecker.requireModule(NsagModule.L4VPN, context)
            return _proxyModule.get()
        }

    override val signSsoModule: SignSsoModule
        get() {
            return _signSsoModule.get()
        }

    @WorkerThread
    @Throws(NsagException::class)
    override fun login(loginParams: LoginParams) {
        ApiBlocking.apiRun("login") {
            SdkLogger.logger().println(LogLevel.INFO, TAG, "login() called, with loginParams.name = ${loginParams.name}", null)
            authManager.login(loginParams)
        }
    }

    /**
     * Registers the startup observers again, which init has already done once.
     */
    fun startStartup() {
        startup.registerObservers()
    }

    @WorkerThread
    override fun changePasswd(user: String, passwd: String, newPassword: String) {
        ApiBlocking.apiRun("changePasswd") {
            SdkLogger.logger().println(LogLevel.INFO, TAG, "changePasswd() called, user = $user", null)
            casAuthManager.changePasswd(user, passwd, newPassword)
        }
    }

    @WorkerThread
    override fun checkUpgrade(type: Int): UpgradeBean? {
        return ApiBlocking.apiRun("checkUpgrade") {
            SdkLogger.logger().println(LogLevel.INFO, TAG, "checkUpgrade() called with: type = $type", null)
            when (type) {
                0 -> ppsManager.checkVersion()
                1 -> {
                    // Type 1 needs a session, because the gray release flag is read from the
                    // user's own policy.
                    if (!globalLoginState.isLoggedIn()) {
                        SdkLogger.logger().println(LogLevel.ERROR, TAG, "checkUpgrade() called. 当前未登录", null)
                        SdkErrorCodes.VPN_UN_LOGIN.throwError()
                    }
                    // A null policy makes the result null rather than an error.
                    ppsManager.getMyPolicy()?.grayRelease
                }

                else -> {
                    // Any type other than 0 or 1 lands here, so type 2, for example, fails with
                    // COMMON_ILLEGAL_OPERATION and the type in the message.
                    SdkErrorCodes.COMMON_ILLEGAL_OPERATION.throwError("不支持此类型，type = $type")
                }
            }
        }
    }

    /**
     * Both overrides only forward to the NsagSdk defaults.
     */
    override val startupTime: Long
        get() = super.startupTime

    override fun httpClient(): OkHttpClient {
        // The internal client is usable only after the factory reports it is initialized.
        if (!okHttpClientManager.isInitialized) SdkErrorCodes.AUTH_ERROR_INIT.throwError()
        // In OkHttp, newBuilder shares the dispatcher and connection pool unless they are
        // replaced. Fresh ones here keep callers' calls, and any shutdown of their dispatcher,
        // apart from the SDK's own client, while other settings carry over.
        return okHttpClientManager.httpClient
            .newBuilder()
            .dispatcher(Dispatcher())
            .connectionPool(ConnectionPool())
            .build()
    }

    override fun init(context: Context) {
        // context is injected, so it serves as the flag that init already ran and guards against
        // injecting twice.
        if (this::context.isInitialized) {
            SdkLogger.logger().println(LogLevel.ERROR, TAG, "init() called, but already initialized", null)
            return
        }

        InjectorHolder.init(context)
        InjectorHolder.injector.inject(this)
        startup.registerObservers()

    }

    @WorkerThread
    override fun logout() {
        SdkLogger.logger().println(LogLevel.INFO, TAG, "logout() called", null)
        // Each VPN module is stopped only if it is available. This avoids building an absent
        // module through its Lazy, and tunnels go down before the session ends.
        if (ModuleChecker.isModuleAvailable(NsagModule.L3VPN, context)) {
            _l3VpnModule.get().stop()
        }
        if (ModuleChecker.isModuleAvailable(NsagModule.L4VPN, context)) {
            _l4VpnModule.get().stop()
        }
        ApiBlocking.apiRun("logout") { authManager.logout() }
    }

    @WorkerThread
    override fun nsagPolicy(): NsagPolicy {
        return ApiBlocking.apiRun("nsagPolicy") {
            // getServices may return null, so the policy's service list can be null, while
            // getPubPolicy is used without a null check.
            val services = ppsManager.getServices()
            val bean = ppsManager.getPubPolicy()
            return@apiRun NsagPolicy(
                services?.items,
                bean.android.sso,
                bean.android.portal,
                bean.android.nodes
            )
        }
    }

    override fun sdkLog(level: LogLevel, forceFlag: Boolean, path: String?) {
        LogManager.configure(level, forceFlag, path)
    }

    override fun sdkVersion(): String {
        return super.sdkVersion()
    }

    @WorkerThread
    @Throws(NsagException::class)
    override fun setHost(host: String, port: Int, serviceConfig: ServiceConfig) {
        ApiBlocking.apiRun("setHost") {
            SdkLogger.logger().println(LogLevel.INFO, TAG, "setHost() called, with server = $host:$port, serviceConfig = $serviceConfig", null)
            // 默认域名解析设置
            dnsTool.autoAddNsagRecord(host)
            val url = "https://$host:$port"
            // DNS records for the host are added before ppsManager gets the new URL.
            ppsManager.setHost(url, serviceConfig)
        }
    }

    @WorkerThread
    override fun uploadLog(user: String?, verifyCode: String?) {
        try {
            // runBlocking blocks the calling thread until the upload finishes, which is why this
            // must not run on the main thread.
            runBlocking {
                if (!globalLoginState.isLoggedIn()) {
                    // A verification code is needed only when no one is logged in. A logged-in
                    // user may pass null.
                    if (verifyCode.isNullOrEmpty()) {
                        SdkLogger.logger().println(LogLevel.ERROR, TAG, "uploadLog called. 当前未登录", null)
                        SdkErrorCodes.VPN_UN_LOGIN.throwError("未登录时请使用 verifyCode")
                    }
                }
                ppsManager.uploadLog(user, verifyCode)
            }
        } catch (e: Throwable) {
            // NsagException is rethrown unchanged. Any other failure goes to
            // COMMON_UNKNOWN.throwError with its message and the original as cause.
            if (e !is NsagException) {
                SdkErrorCodes.COMMON_UNKNOWN.throwError(e.message, e)
            }
            throw e
        }
    }

    @WorkerThread
    override fun userInfo(): UserInfoBean {
        try {
            return runBlocking {
                if (!globalLoginState.isLoggedIn()) {
                    SdkLogger.logger().println(LogLevel.ERROR, TAG, "userInfo called. 当前未登录", null)
                    SdkErrorCodes.VPN_UN_LOGIN.throwError()
                }
                // A null user info makes the !! throw NullPointerException, which the catch below
                // reports as COMMON_UNKNOWN.
                ppsManager.getUserInfo()!!
            }
        } catch (e: Throwable) {
            if (e !is NsagException) {
                SdkErrorCodes.COMMON_UNKNOWN.throwError(e.message, e)
            }
            throw e
        }
    }

}
