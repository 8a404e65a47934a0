/*
 * Drives a tun-based L4 VPN from the state of an SSL proxy. start(vpnConfig) stores the config and
 * starts the proxy, and a coroutine launched in init reacts to the proxy's vpnState. On STARTED it
 * gathers server and policy parameters, opens the tun interface with computed routes, starts
 * Tun2sslp on it and listens for network switches. On STOP it tears these down, and other states
 * pass straight to stateFlow. vpnConfig and allParams are shared lateinit state that every tunnel
 * start, including restarts after a network switch, reads.
 */
package proxy

import android.app.Application

import app.logging.LogManager
import app.sdk.PPSManager

import com.zentafen.android.tun2sslp.api.Tun2sslp
import com.zentafen.nsagsdk.VpnConfig
import com.zentafen.nsagsdk.apiv2.L4VpnState
import com.zentafen.nsagsdk.asFlow
import com.zentafen.nsagsdk.vpn.TunParams

import torrirex.DefaultedEvent
import torrirex.LocalNetTools
import torrirex.MemberMarker
import torrirex.RouteCalculation
import torrirex.RuntimeAnnotation
import torrirex.appendMessage
import torrirex.logError
import torrirex.logger
import torrirex.toJsonString
import torrirex.toast

import net.bralaria.CidrBlock

import vpn.NetworkChangeObservable
import vpn.TunManager

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import xyz.liut.logcat.LogLevel

private const val TAG = "Tun2sslpMamager"

@RuntimeAnnotation
class Tun2sslpManager @MemberMarker constructor(
    val context: Application,
    private val sslp: SSLProxyManager,
    private val tunManager: TunManager,
    val routeCalculation: RouteCalculation,
    val ppsManager: PPSManager,
    val netEventObservable: NetworkChangeObservable
) {
    /**
     * Starts at STOP, and only changeState and sslpStateUpdate publish to it.
     */
    val stateFlow: DefaultedEvent<L4VpnState> = DefaultedEvent(L4VpnState.STOP)
    /**
     * Used by the proxy-state collector and by network-switch restarts, and the handler sends
     * uncaught exceptions from their launched coroutines to the log.
     */
    private val scope = CoroutineScope(Dispatchers.Default + object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            throwable.logError(
                "Tun2sslpMamager", message = { throwable.appendMessage(StringBuilder("L4VPN 运行出错，")) }
            )
        }
    })

    lateinit var vpnConfig: VpnConfig
    lateinit var allParams: AllParams

    /**
     * The message is attached to the state value before it is published, so observers can read why
     * a FAILED state happened.
     */
    private fun changeState(state: L4VpnState, msg: String? = null) {
        logger().println(LogLevel.WARN, TAG, "changeState() called with: state = $state, msg = $msg", null)
        state.message = msg
        stateFlow.update(state)
    }

    /**
     * allParams must be assigned before startTun2sslp reads it. Any failure, including a null
     * baseUrl, is caught and published as FAILED with the exception message instead of STARTED.
     */
    private suspend fun start() {
        try {
            val baseUrl = requireNotNull(ppsManager.baseUrl)
            val netWhiteList = ppsManager.getNetWhiteList()
            allParams = AllParams(
                ppsHost = baseUrl,
                netWhiteList = netWhiteList,
                routes = sslp.policyItems.parseRoutes(),
                domains = sslp.policyItems.parseDomains(),
            )
            startTun2sslp()
            changeState(L4VpnState.STARTED)
        } catch (e: Throwable) {
            e.logError(TAG)
            changeState(L4VpnState.FAILED, msg = e.message)
        }
    }

    /**
     * Only a switch between cellular and Wi-Fi restarts the tunnel. The new tunnel reuses the
     * stored allParams and vpnConfig, so the policy is not read again.
     */
    private fun onNetEvent(event: NetworkChangeObservable.NetworkEvent) {
        when (event) {
            NetworkChangeObservable.NetworkEvent.SWITCH_TO_CELLULAR,
            NetworkChangeObservable.NetworkEvent.SWITCH_TO_WIFI -> {
                // The old Tun2sslp and tun are stopped before the new ones start, and stateFlow is
                // left unchanged.
                scope.launch {
                    logger().println(LogLevel.INFO, TAG, "onNetEvent SWITCH_TO_WIFI/CELLULAR", null)
                    Tun2sslp.stop()
                    tunManager.stopTun()
                    startTun2sslp()
                }
            }
            else -> {}
        }
    }

    /**
     * A snapshot of the server host, whitelist and policy, taken on each STARTED from the proxy.
     */
    data class AllParams(
        val ppsHost: String,
        val netWhiteList: List<String>,
        val routes: List<CidrBlock>,
        val domains: List<String>,
    )

    private suspend fun startTun2sslp() {
        logger().println(LogLevel.INFO, TAG, "startTun2sslp() called", null)
        // first IPv4 DNS server of the device, otherwise a public fallback
        val localDns =
            LocalNetTools.getDnsServers(context).firstOrNull() { CidrBlock.parse(it).ipv4 } ?: "114.114.114.114"

        // fall back to the configured routes when the calculation fails
        val calculatedRoutes =
            kotlin.runCatching {
                // primaryNetworkDns is passed as null, and localDns is the only entry in allDns.
                val routes = routeCalculation.calculate(
                    ppsHost = allParams.ppsHost,
                    netWhiteList = allParams.netWhiteList,
                    primaryNetworkDns = null,
                    netBlock = vpnConfig.netBlock,
                    userRoutes = allParams.routes,
                    allDns = listOf(localDns),
                )
                routes
            }.onFailure { ex ->
                ex.logError(TAG, message = { "计算路由出错了" })
                // The user sees a toast, but the tunnel still starts with the unmodified policy
                // routes.
                context.toast(ex.appendMessage(StringBuilder("路由计算出错 ")))
            }.getOrNull() ?: allParams.routes

        // 28.0.0.0/8 and the tun subnet are always routed into the tunnel
        val finalRoutes = calculatedRoutes.toMutableList().apply {
            add(CidrBlock.parse("28.0.0.0/8"))
            add(CidrBlock.parse("172.19.0.0/30"))
        }

        val tunParams = TunParams(
            ip = CidrBlock.parse("172.19.0.1/30"),
            routeList = finalRoutes,
            dnsList = listOf("172.19.0.2"),
            mtu = 9000,
            vpnSessionName = vpnConfig.vpnSessionName,
            allowedAppList = vpnConfig.allowedAppList,
            disallowedAppList = vpnConfig.disallowedAppList
        )

        /**
         * onRevoke is registered with the tun, and when it is called it stops the proxy.
         */
        val tunFd = tunManager.startTun(tunParams, ::onRevoke)
        /**
         * Tun2sslp receives the tun fd, the policy domains as an array, a loopback address,
         * localDns, and the log level and path from LogManager.
         */
        Tun2sslp.start(
            tunFd,
            allParams.domains.toTypedArray(),
            "127.0.0.1:9979",
            localDns,
            LogManager.sslproxyLevelName,
            LogManager.getTun2sslpLogPath()
        )
    }

    private fun onRevoke() {
        logger().println(LogLevel.ERROR, TAG, "onRevoke() called", null)
        // Launched in GlobalScope, so the stop is not tied to this manager's scope.
        GlobalScope.launch {
            stop()
        }
    }

    /**
     * This only stops the proxy, because Tun2sslp and the tun are stopped only in the STOP branch
     * of sslpStateUpdate.
     */
    suspend fun stop() {
        logger().println(LogLevel.INFO, TAG, "stop() called", null)
        sslp.stop()
    }

    /**
     * vpnConfig is stored before the proxy starts because startTun2sslp reads it once the proxy
     * reports STARTED.
     */
    suspend fun start(vpnConfig: VpnConfig) {
        logger().println(LogLevel.INFO, TAG, "l4vpn.start() called, with vpnConfig = ${vpnConfig.toJsonString()}", null)
        this.vpnConfig = vpnConfig
        sslp.start()
    }

    private suspend fun sslpStateUpdate(data: L4VpnState) {
        logger().println(LogLevel.DEBUG, TAG, "ProxyState update = $data", null)
        when (data) {
            L4VpnState.STOP -> {
                // The observer is removed first so that a network switch cannot restart the tunnel
                // during teardown.
                netEventObservable.deleteObserver(::onNetEvent)
                Tun2sslp.stop()
                tunManager.stopTun()
                stateFlow.update(data)
            }
            L4VpnState.STARTED -> {
                // STARTED is not forwarded directly, because start publishes STARTED or FAILED
                // itself.
                start()
                netEventObservable.addObserver(::onNetEvent)
            }
            else -> stateFlow.update(data)
        }
    }

    init {
        scope.launch {
            // collect handles updates one at a time, so a STOP waits until a running start
            // finishes.
            sslp.vpnState.asFlow().collect(::sslpStateUpdate)
        }
    }
}
