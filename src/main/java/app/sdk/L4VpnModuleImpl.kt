/*
 * Exposes the L4 VPN by delegating to the tun2sslp manager, whose state flow serves as the
 * observable state. Start and stop go to the manager inside tagged ApiBlocking.apiRun blocks.
 * Start checks login and then Android VPN consent before calling the manager, and throws a logged
 * NsagException if either check fails. Notification updates reach the foreground service only
 * while the state sorts before STOP.
 */
package app.sdk

import android.content.Context
import android.net.VpnService
import app.logging.LogManager
import app.timer.ApiBlocking
import com.zentafen.nsagsdk.VpnConfig
import com.zentafen.nsagsdk.apiv2.L4VpnState
import com.zentafen.nsagsdk.exception.NsagException
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import torrirex.DefaultedEvent
import torrirex.SdkErrorCodes
import torrirex.ForegroundServiceController
import javax.inject.Inject
import torrirex.L4VpnModule
import torrirex.toJsonString
import torrirex.logThrowable
import torrirex.logger
import xyz.liut.logcat.LogLevel

/**
 * L4 VPN 接口 实现
 */
@Singleton
class L4VpnModuleImpl @Inject constructor(
    private val tun2sslpManager: proxy.Tun2sslpManager,
    private val foregroundServiceManager: ForegroundServiceController,
    @ApplicationContext private val context: Context,
    private val globalLoginState: torrirex.ServiceSettings,
) : L4VpnModule {
    /**
     * This is a getter, not a lazy value, so every read goes back to the manager's stateFlow.
     */
    override val stateObservable: DefaultedEvent<L4VpnState>
        get() = tun2sslpManager.stateFlow

    override fun updateNotification(notificationTitle: String, notificationText: String) {
        logger.println(LogLevel.INFO, "L4VpnModuleImpl", "updateNotification() called, with notificationTitle = $notificationTitle", null)
        // requireNotNull throws if the flow holds no value. STOP, and any state ordered after it,
        // leave the notification unchanged.
        requireNotNull(tun2sslpManager.stateFlow.value).let { state ->
            if (state < L4VpnState.STOP) {
                foregroundServiceManager.startUpdateNotification(notificationTitle, notificationText)
            }
        }
    }

    override fun moduleLog(level: LogLevel) {
        // One requested level is applied to both the tun2sslp and the sslproxy logs.
        LogManager.setTun2sslpLevel(level)
        LogManager.setSslproxyLevel(level)
    }

    override fun start(vpnConfig: VpnConfig) {
        ApiBlocking.apiRun("l4.start") {
            logger.println(LogLevel.INFO, "L4VpnModuleImpl", "l4vpn.start() called, with vpnConfig = ${vpnConfig.toJsonString()}", null)
            // Login is checked first, so VPN_UN_LOGIN is the error reported when consent is also
            // missing.
            if (!globalLoginState.isLoggedIn()) {
                logger.println(LogLevel.ERROR, "L4VpnModuleImpl", "start() called. 当前未登录", null)
                val error = SdkErrorCodes.VPN_UN_LOGIN
                val exception = NsagException(error.code, error.info, null, null)
                exception.logThrowable("NsagException") { "throwError: code = ${error.code}, info = ${error.info}" }
                throw exception
            }
            //未授权
            if (VpnService.prepare(context) != null) {
                // A non-null result from VpnService.prepare is the consent Intent, which means the
                // user has not approved the VPN yet.
                val error = SdkErrorCodes.VPN_NO_PERMISSION
                val exception = NsagException(error.code, error.info, null, null)
                exception.logThrowable("NsagException") { "throwError: code = ${error.code}, info = ${error.info}" }
                throw exception
            }
            tun2sslpManager.start(vpnConfig)
        }
    }

    override fun stop() {
        ApiBlocking.apiRun("l4.stop") {
            logger.println(LogLevel.INFO, "L4VpnModuleImpl", "stop() called", null)
            // Stop runs in any current state; no login or state check guards it.
            tun2sslpManager.stop()
        }
    }
}
