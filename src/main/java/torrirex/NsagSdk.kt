/*
 * Declares the SDK's surface: module properties for SSO, VPN and proxy, plus init, host, login and
 * maintenance calls. The companion object forwards a subset of these calls to one NsagSdkV2Impl.
 * That instance is created lazily on first use and shared by every static caller, so all companion
 * calls reach the same object. Two members have bodies: startupTime reads the process start
 * uptime, and sdkVersion returns the constant version name.
 */
package torrirex

import android.content.Context
import android.os.Process
import com.zentafen.nsagsdk.LoginState
import com.zentafen.nsagsdk.ServiceConfig
import com.zentafen.nsagsdk.remote.entity.NsagPolicy
import com.zentafen.nsagsdk.remote.entity.UpgradeBean
import com.zentafen.nsagsdk.remote.entity.UserInfoBean
import okhttp3.OkHttpClient
import xyz.liut.logcat.LogLevel

/**
 * The SDK's v2 entry point, as NsagSdkV2Impl implements it.
 */
interface NsagSdk {
    val casSsoModule: CasSsoModule
    val l3VpnModule: VpnObservables
    val l4VpnModule: L4VpnModule
    val loginStateObservable: Observer<LoginState>
    val proxyModule: SSLProxyModule
    val signSsoModule: SignSsoModule

    /** Uptime in milliseconds at which this process started. */
    val startupTime: Long
        get() = Process.getStartUptimeMillis()

    fun init(context: Context)
    fun setHost(host: String, port: Int, serviceConfig: ServiceConfig)
    fun login(loginParams: LoginParams)
    fun logout()
    fun changePasswd(user: String, passwd: String, newPassword: String)
    fun checkUpgrade(type: Int): UpgradeBean?
    fun httpClient(): OkHttpClient
    fun nsagPolicy(): NsagPolicy
    fun sdkLog(level: LogLevel, forceFlag: Boolean, path: String?)
    /**
     * Implementations inherit the constant from NsagBuildConfig unless they override it.
     */
    fun sdkVersion(): String = NsagBuildConfig.versionName
    fun uploadLog(user: String?, verifyCode: String?)
    fun userInfo(): UserInfoBean

    /** The one SDK instance, called statically by the debug console and the municipality's VpnManager. */
    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still create only
         * one instance.
         */
        private val impl: NsagSdk by lazy { app.sdk.NsagSdkV2Impl() }

        fun init(context: Context) = impl.init(context)
        fun setHost(host: String, port: Int, serviceConfig: ServiceConfig) = impl.setHost(host, port, serviceConfig)
        fun login(loginParams: LoginParams) = impl.login(loginParams)
        fun logout() = impl.logout()
        fun changePasswd(user: String, passwd: String, newPassword: String) = impl.changePasswd(user, passwd, newPassword)
        fun sdkVersion(): String = impl.sdkVersion()
        /**
         * These getters hand out the shared instance's own observers and modules. Observers added
         * here therefore see the same state as those added through the instance.
         */
        fun getLoginStateObservable(): Observer<LoginState> = impl.loginStateObservable
        fun getL3VpnModule(): VpnObservables = impl.l3VpnModule
        fun getL4VpnModule(): L4VpnModule = impl.l4VpnModule
        /**
         * verifyCode defaults to null, so static callers may pass only the user.
         */
        fun uploadLog(user: String?, verifyCode: String? = null) = impl.uploadLog(user, verifyCode)
    }
}
