/*
 * Exposes the L3 VPN through the shared observable interface. The state, ping, traffic, cipher and
 * tunnel-info streams are passed straight through from the state holder and the VPN manager. Start
 * and stop go to the manager inside tagged ApiBlocking.apiRun blocks. Start first checks login and
 * then Android VPN consent; either failure is logged and thrown as an NsagException. Notification
 * updates reach the foreground service only while the VPN state sorts before STOPPED.
 */
package app.sdk

import android.content.Context
import android.net.VpnService
import app.logging.LogManager
import app.timer.ApiBlocking
import com.zentafen.nsagsdk.MutableObservableEvent
import com.zentafen.nsagsdk.VpnConfig
import com.zentafen.nsagsdk.VpnState
import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.nsagsdk.remote.entity.local.TunInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import torrirex.SdkErrorCodes
import torrirex.ForegroundServiceController
import javax.inject.Inject
import torrirex.Observer
import torrirex.VpnObservables
import torrirex.logThrowable
import torrirex.logger
import vpn.PingObservable
import vpn.TrafficObservable
import xyz.liut.logcat.LogLevel

/**
 * L3 VPN 接口 实现
 */
@Singleton
class L3VpnModuleImpl @Inject constructor(
    private val globalLoginState: torrirex.ServiceSettings,
    private val globalVpnState: torrirex.VpnStateHolder,
    private val vpnManager: vpn.VpnManager,
    private val foregroundServiceManager: ForegroundServiceController,
    @ApplicationContext private val context: Context) : VpnObservables {

    /**
     * Each lazy delegate looks up its stream on the first read and then reuses that same object.
     */
    override val stateObservable: Observer<VpnState> by lazy {
        globalVpnState.state
    }
    override val pingObservable: PingObservable by lazy {
        vpnManager.pingObservable
    }
    override val trafficObservable: TrafficObservable by lazy {
        vpnManager.trafficObservable
    }
    override val vpnCipherObservable: MutableObservableEvent<String> by lazy {
        vpnManager.sessionHandler.cipherEvent
    }

    /**
     * Unlike the lazy streams, this one is read from the manager as soon as the singleton is
     * built.
     */
    override val tunInfoObservable: MutableObservableEvent<TunInfo?> = vpnManager.tunInfoEvent

    override fun updateNotification(notificationTitle: String, notificationText: String) {
        logger.println(LogLevel.INFO, "L3VpnModuleImpl", "updateNotification() called, with notificationTitle = $notificationTitle", null)
        // requireNotNull throws IllegalArgumentException if no state has been published yet.
        // STOPPED, and any state ordered after it, skip the update without notice.
        requireNotNull(stateObservable.value).let { state ->
            if (state < VpnState.STOPPED) { //已启动时，更新通知
                foregroundServiceManager.startUpdateNotification(notificationTitle, notificationText)
            }
        }
    }

    override fun moduleLog(level: LogLevel) {
        LogManager.setConfigLevel(level)
    }

    override fun start(vpnConfig: VpnConfig) {
        ApiBlocking.apiRun("l3.start") {
            logger.println(LogLevel.INFO, "L3VpnModuleImpl", "start() called, with vpnConfig = $vpnConfig", null)
            // Login is checked before permission, so a logged-out caller gets VPN_UN_LOGIN even
            // when VPN consent is also missing.
            if (!globalLoginState.isLoggedIn()) {
                logger.println(LogLevel.ERROR, "L3VpnModuleImpl", "start() called. 当前未登录", null)
                val error = SdkErrorCodes.VPN_UN_LOGIN
                val exception = NsagException(error.code, error.info, null, null)
                exception.logThrowable("NsagException") { "throwError: code = ${error.code}, info = ${error.info}" }
                throw exception
            }
            //未授权
            if (VpnService.prepare(context) != null) {
                // VpnService.prepare returns a consent Intent when the user has not yet approved
                // this app as a VPN. A non-null result therefore means there is no permission.
                val error = SdkErrorCodes.VPN_NO_PERMISSION
                val exception = NsagException(error.code, error.info, null, null)
                exception.logThrowable("NsagException") { "throwError: code = ${error.code}, info = ${error.info}" }
                throw exception
            }
            // Reached only after both checks pass.
            vpnManager.startVpn(vpnConfig)
        }
    }

    override fun stop() {
        ApiBlocking.apiRun("l3.stop") {
            logger.println(LogLevel.INFO, "L3VpnModuleImpl", "stop() called", null)
            // Stop runs without any login or state check; msg names this module as the caller.
            vpnManager.stopVpn(msg = "L3VpnModuleImpl")
        }
    }
}
