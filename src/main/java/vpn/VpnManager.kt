/*
 * Drives the VPN lifecycle: startVpn fetches server policy into an AllParams snapshot, builds the
 * tun interface from computed routes, then starts the pasovat service with a session-params
 * handler and a crash callback. Connection state lives in the shared VpnStateHolder, and this
 * class changes it only through changeState, which also records the connect time and subscribes to
 * or drops network-change events. Pasovat state changes, network switches and crashes feed back
 * into checkConnection, which pings the policy's ping address on its own thread until success, a
 * 20-second limit or a state change. stopVpn stops the service, the tun and any check thread, and
 * may be called again once the VPN has stopped.
 */
package vpn

import android.content.Context
import android.os.ParcelFileDescriptor
import app.sdk.PPSManager
import net.bralaria.CidrBlock
import com.zentafen.nsagsdk.MutableObservableEvent
import com.zentafen.nsagsdk.ObservableEvent
import com.zentafen.nsagsdk.VpnConfig
import com.zentafen.nsagsdk.VpnState
import com.zentafen.nsagsdk.remote.entity.MyPolicyBean
import com.zentafen.nsagsdk.remote.entity.PubPolicyBean
import com.zentafen.nsagsdk.remote.entity.VpnIpBean
import com.zentafen.nsagsdk.remote.entity.VpnTicket
import com.zentafen.nsagsdk.remote.entity.convertToSessionParamsResponse
import com.zentafen.nsagsdk.remote.entity.local.PingResult
import com.zentafen.nsagsdk.remote.entity.local.TunInfo
import com.zentafen.nsagsdk.vpn.TunParams
import com.zentafen.pasovat.api.SessionParamsRequest
import com.zentafen.pasovat.api.SessionParamsResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import torrirex.AppScope
import javax.inject.Inject
import torrirex.LocalNetTools
import torrirex.SdkLogger
import torrirex.PolicyParser
import torrirex.RouteCalculation
import torrirex.RuntimeAnnotation
import torrirex.SecureHttpClientFactory
import torrirex.ServiceSettings
import torrirex.PingRunner
import torrirex.showToast
import torrirex.VpnStateHolder
import java.util.concurrent.Executors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.liut.logcat.LogLevel

/**
 * Collaborators come through the constructor; trafficObservable and pingObservable are
 * field-injected and must be set before makeAllParams, which writes pingObservable.host.
 */
@RuntimeAnnotation
class VpnManager @Inject constructor(
    private val ppsManager: PPSManager,
    val sessionHandler: SessionHandler,
    @ApplicationContext private val context: Context,
    private val pasovatManager: PasovatManager,
    private val tunManager: TunManager,
    private val netEventObservable: NetworkChangeObservable,
    private val policyParser: PolicyParser,
    private val routeCalculation: RouteCalculation,
    private val okHttpClientManager: SecureHttpClientFactory,
    private val globalLoginState: ServiceSettings,
    private val globalVpnState: VpnStateHolder
) {
    /**
     * Snapshot built by makeAllParams; it is null until the first successful fetch, and most later
     * steps call requireNotNull on it, throwing IllegalArgumentException when it is missing.
     */
    private var vpnParams: AllParams? = null

    @Inject
    lateinit var trafficObservable: TrafficObservable

    @Inject
    lateinit var pingObservable: PingObservable

    /**
     * Counts pasovat crashes; onPasovatCrash stops the VPN once the count exceeds 3 and clears it
     * only then, so crashes accumulate across restarts.
     */
    private var pasovatErrorNum = 0

    /**
     * Publishes the tun address and DNS list after each tun build, and null after stopVpn.
     */
    val tunInfoEvent = MutableObservableEvent<TunInfo?>()

    /**
     * Wall-clock time of the last switch to CONNECTED, or -1 in every other state; it is volatile
     * because the check thread and coroutines both write it.
     */
    @Volatile
    private var connectedTimeMillis = -1L
    val connectedTimeMillisOf: Long
        get() = connectedTimeMillis

    /**
     * Single-thread dispatcher, so coroutines launched on scope run one at a time unless they
     * switch dispatcher; uncaught failures in them are only logged.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val scope = CoroutineScope(dispatcher + CoroutineExceptionHandler { _, t ->
        SdkLogger.getLogger().println(LogLevel.ERROR, TAG, "uncaught: ${t.message}", null)
    })

    val sessionMessageEvent: MutableObservableEvent<String>
        get() = sessionHandler.cipherEvent

    suspend fun startVpn(vpnConfig: VpnConfig) {
        withContext(Dispatchers.IO) {
            SdkLogger.getLogger().println(LogLevel.INFO, TAG, "startVpn() called, currentVpnState = $vpnState", null)

            // A DISCONNECTED state keeps the params and tun from an earlier start, so only
            // connectivity is rechecked; checkConnection requires vpnParams to be set.
            if (vpnState == VpnState.DISCONNECTED) {
                // 已断开时只需重新检测连通性
                checkConnection("ACTION_CONNECT")
                return@withContext
            }
            // Starting again while STARTING, or while pasovat counts as running, is ignored.
            if (vpnState == VpnState.STARTING || vpnState.isPasovatRunning()) {
                SdkLogger.getLogger().println(LogLevel.WARN, TAG, "VPN 无需重复连接, 当前 ${vpnState.name}", null)
                return@withContext
            }
            // STARTING is set before the fetches, so a second call during setup is caught by the
            // check above.
            changeState(VpnState.STARTING, "startVpn")

            // Order matters: updateTun and observePasovat both need vpnParams, and the tun fd is
            // handed to pasovat before the service starts. Any failure marks START_FAILED and
            // propagates to the caller.
            try {
                makeAllParams(vpnConfig)
                updateTun()
                observePasovat()
            } catch (t: Throwable) {
                changeState(VpnState.START_FAILED, "VPN 启动失败 ${t.message}")
                throw t
            }
        }
    }

    /**
     * Reads the shared holder and throws if it has no value yet.
     */
    private val vpnState: VpnState
        get() = requireNotNull(globalVpnState.state.value)

    fun getHostMap(): Map<String, String> {
        // Empty before the first successful start.
        return vpnParams?.policy?.networks ?: emptyMap()
    }

    // ---------- private ----------

    private fun getSessionParams(request: SessionParamsRequest): SessionParamsResponse {
        // Called by pasovat through the handler passed in observePasovat: fetches a ticket for the
        // request id, logs its virtual IP and converts the ticket into the response.
        val ticket: VpnTicket = sessionHandler.session(request.id)
        updateVpnIp(ticket.termVirtualIp?.ip)
        return ticket.convertToSessionParamsResponse()
    }

    private fun updateVpnIp(newIp: String?): Job = scope.launch(Dispatchers.Default) {
        SdkLogger.getLogger().println(LogLevel.INFO, TAG, "vpn ip = $newIp", null)
    }

    private suspend fun updateTun() {
        val authData = requireNotNull(vpnParams)
        val pserverTargetUrl = requireNotNull(ppsManager.baseUrl)
        // Routes are computed from the server URL, whitelist, config netBlock, policy routes and
        // device DNS servers; a failure shows a toast, marks START_FAILED and rethrows.
        val routes: List<CidrBlock>? = try {
            routeCalculation.calculate(
                ppsHost = pserverTargetUrl,
                netWhiteList = authData.netWhiteList,
                primaryNetworkDns = null,
                netBlock = authData.vpnConfig.netBlock,
                userRoutes = authData.policy.routeIps,
                allDns = LocalNetTools.getDnsServers(context)
            )
        } catch (t: Throwable) {
            SdkLogger.printError(t, TAG) { "updateTun" }
            showToast(context, "路由计算出错 ${t.message}")
            changeState(VpnState.START_FAILED, "路由计算出错 ${t.message}")
            throw t
        }

        val tunIp = requireNotNull(authData.tunIp)
        // A null route result falls back to the policy's own route list.
        val tunParams = TunParams(
            ip = tunIp,
            routeList = routes ?: authData.policy.routeIps,
            dnsList = authData.dns,
            mtu = authData.mtu,
            vpnSessionName = authData.vpnConfig.vpnSessionName,
            allowedAppList = authData.vpnConfig.allowedAppList,
            disallowedAppList = authData.vpnConfig.disallowedAppList
        )
        // tunManager receives onRevoke as its callback; the new fd is then passed to pasovat.
        val tunFd: ParcelFileDescriptor = tunManager.startTun(tunParams) { onRevoke() }
        pasovatManager.updateTun(tunFd.fd)

        tunInfoEvent.update(TunInfo(authData.tunIp.address, authData.dns.toMutableList()), ObservableEvent.ThreadMode.DEFAULT)
    }

    // ---------- 广播监听 ----------

    private fun onPasovatStateChanged(state: PasovatManager.ConnectionState) {
        // Ready triggers a ping check, Connecting is reflected only while logged in, and Closed
        // marks DISCONNECTED; other states are ignored.
        when (state) {
            PasovatManager.ConnectionState.Ready -> checkConnection("PasovatState.Ready")
            PasovatManager.ConnectionState.Connecting -> if (globalLoginState.isLoggedIn()) {
                changeState(VpnState.CONNECTING, "PasovatState.Connecting")
            }

            PasovatManager.ConnectionState.Closed -> changeState(VpnState.DISCONNECTED, "PasovatState.Closed")
            else -> {}
        }
    }

    /**
     * vpn 服务意外崩溃
     *
     */
    private fun onPasovatCrash(t: Throwable): Job = scope.launch {
        try {
            // Interrupts any running check thread before recovery begins.
            connectThread?.interrupt()
        } catch (t2: Throwable) {
            // ignore
        }
        // Example: the 4th crash, with params set and a state other than STOPPED, calls stopVpn
        // and resets the count; crashes 1 to 3 rebuild the tun and restart pasovat on this scope.
        pasovatErrorNum++
        SdkLogger.getLogger().println(LogLevel.ERROR, TAG, "pasovatErrorNum = $pasovatErrorNum", null)
        if (vpnParams != null && vpnState != VpnState.STOPPED) {
            // 错误次数超过 3 次则停止 vpn, 否则重建 tun 并重新启动 pasovat
            if (pasovatErrorNum > 3) {
                stopVpn("pasovat 启动失败, pasovatErrorNum = $pasovatErrorNum, ${t.message}")
                pasovatErrorNum = 0
            } else {
                updateTun()
                observePasovat()
            }
        } else {
            // Nothing is recovered before the first start or after an explicit stop.
            SdkLogger.getLogger().println(LogLevel.ERROR, TAG, "无需恢复", null)
        }
    }

    /**
     * Registered by changeState on CONNECTED when ssoHostData is null, and removed on STOPPED or
     * START_FAILED.
     */
    private fun netEvent(event: NetworkChangeObservable.NetworkEvent) {
        SdkLogger.getLogger().println(LogLevel.WARN, TAG, "onReceivedSystemEvent $event", null)
        when (event) {
            NetworkChangeObservable.NetworkEvent.SWITCH_TO_CELLULAR,
            NetworkChangeObservable.NetworkEvent.SWITCH_TO_WIFI -> {
                if (vpnParams == null) return
                // The tun rebuild runs on scope while checkConnection starts right away on its own
                // thread, so the two are not ordered; the tun is rebuilt only when the whitelist
                // is non-empty.
                scope.launch {
                    pasovatManager.requirePasovatCtx()
                    if (vpnParams?.netWhiteList?.isNotEmpty() == true) {
                        updateTun()
                    }
                }

                checkConnection("SWITCH_TO_WIFI | SWITCH_TO_CELLULAR")
            }

            NetworkChangeObservable.NetworkEvent.NETWORK_DISCONNECTED -> {
                // The state changes at once; the pasovat client is stopped asynchronously on
                // scope.
                changeState(VpnState.DISCONNECTED, "NETWORK_DISCONNECTED")
                scope.launch {
                    pasovatManager.stopClient()
                }
            }

            else -> Unit
        }
    }

    /**
     * Every call is logged, but nothing changes when the state already equals newState, so the
     * side effects below run once per transition.
     */
    private fun changeState(newState: VpnState, msg: String? = null) {
        SdkLogger.getLogger().println(
            LogLevel.WARN,
            TAG,
            "changeState - from ${vpnState.name} to ${newState.name}: $msg",
            null
        )
        if (vpnState != newState) {
            globalVpnState.setState(newState)
            // vpnState is read after setState, so the message is attached to the new state's
            // value.
            vpnState.extMsg = 0 to (msg ?: "ok")

            when (newState) {
                VpnState.CONNECTED -> {
                    connectedTimeMillis = System.currentTimeMillis()
                    // Network events are observed only when ssoHostData is null.
                    if (okHttpClientManager.ssoHostData == null) {
                        netEventObservable.addObserver(::netEvent)
                    }
                }

                else -> {
                    connectedTimeMillis = -1L
                }
            }
            // Only STOPPED and START_FAILED remove the observer; DISCONNECTED keeps listening, so
            // a network switch still triggers a recheck.
            if (newState == VpnState.STOPPED || newState == VpnState.START_FAILED) {
                netEventObservable.deleteObserver(::netEvent)
            }
        }
    }

    @Volatile
    private var connectThread: Thread? = null

    /**
     * Checks run on a new thread rather than on the caller; the method throws at once if vpnParams
     * or its pingIp is missing.
     */
    private fun checkConnection(msg: String) {
        SdkLogger.getLogger().println(LogLevel.INFO, TAG, "checkConnection() called with: msg = $msg", null)
        val vpnParams = requireNotNull(vpnParams)

        val pingIp = requireNotNull(vpnParams.policy.pingIp) { "pingIp 为空" }

        // While a check thread exists, further requests return immediately.
        if (connectThread != null) return
        connectThread = thread(name = "连通性检测") {
            try {
                changeState(VpnState.CONNECTING, msg)
                val start = System.currentTimeMillis()
                // 持续 ping 直到成功、超时或 vpn 状态变化
                while (true) {
                    // Each ping waits up to 8000 ms; if every ping fails only after its full
                    // timeout, the third ends near 24 s, past the 20 s limit, and marks
                    // DISCONNECTED.
                    val ret: PingResult = PingRunner.ping(pingIp, 8000L)
                    SdkLogger.getLogger().println(LogLevel.ERROR, null, "ping $pingIp, ret = $ret", null)
                    // A state for which isVpnServiceRunning is false ends the loop without
                    // changing state.
                    if (!vpnState.isVpnServiceRunning()) {
                        SdkLogger.getLogger().println(LogLevel.WARN, TAG, "状态变更取消检测", null)
                        break
                    }
                    if (ret.successFlag) {
                        changeState(VpnState.CONNECTED, "ping ok")
                        break
                    }
                    if (System.currentTimeMillis() - start > 20_000) {
                        changeState(VpnState.DISCONNECTED, "ping failed")
                        break
                    }
                }
            } catch (t: Throwable) {
                SdkLogger.printError(t, TAG) { "checkConnection" }
                // Relies on VpnState declaration order: only states declared before DISCONNECTED
                // are moved to it, for example when an interrupt raises an exception here.
                if (vpnState < VpnState.DISCONNECTED) {
                    changeState(VpnState.DISCONNECTED, "interrupt")
                }
            }
            // Cleared on every exit path, so the next checkConnection can start a thread.
            connectThread = null
            SdkLogger.getLogger().println(LogLevel.INFO, TAG, "检测完成 ${vpnState.name}", null)
        }
    }

    private suspend fun makeAllParams(vpnConfig: VpnConfig) {
        // The public policy and whitelist load one after the other, then coroutineScope waits for
        // both parallel fetches before the null checks.
        val pubPolicy: PubPolicyBean = ppsManager.getPubPolicy()
        val netWhiteList: List<String> = ppsManager.getNetWhiteList()
        var vpnIp0: VpnIpBean? = null
        var myPolicy0: MyPolicyBean? = null
        // vpnIp 与 myPolicy 并行获取
        coroutineScope {
            launch { vpnIp0 = ppsManager.getVpnIp() }
            launch { myPolicy0 = ppsManager.getMyPolicy() }
        }
        val vpnIp = requireNotNull(vpnIp0)
        val myPolicy = requireNotNull(myPolicy0)
        val policy = policyParser.resolveRoutes(myPolicy.appResources)
        // MTU falls back to 1400 when tunMtu is null or not an integer, such as "abc".
        val data = AllParams(
            vpnConfig = vpnConfig,
            netWhiteList = netWhiteList,
            tunIp = CidrBlock.parse(vpnIp.ip),
            dns = myPolicy.dns,
            mtu = pubPolicy.android.tunMtu?.toIntOrNull()
                ?: 1400,
            policy = policy,
        )
        pingObservable.host = policy.pingIp
        // vpnParams is assigned last, so a failed fetch leaves the previous snapshot in place.
        this@VpnManager.vpnParams = data
    }

    @Suppress("DuplicatedCode")
    private suspend fun observePasovat() {
        val vpnParams = requireNotNull(vpnParams)
        // The state observer is added before the service starts; stopVpn removes it.
        pasovatManager.connectionState.addObserver(::onPasovatStateChanged)
        pasovatManager.startVpnService(
            tunMtu = vpnParams.mtu,
            resources = vpnParams.policy.pasovatRouteMap,
            handler = { getSessionParams(it) },
            onPasovatCrash = { onPasovatCrash(it) }
        )
    }

    /**
     * 允许重复调用
     */
    @Suppress("DuplicatedCode")
    suspend fun stopVpn(msg: String? = null) {
        // Returns early unless isVpnServiceRunning holds, so repeated calls only log once the
        // state no longer counts as running.
        if (!vpnState.isVpnServiceRunning()) {
            SdkLogger.getLogger().println(LogLevel.WARN, TAG, "VPN 未运行", null)
            return
        }
        // Each teardown step has its own catch, so a failure in one still lets the tun close, the
        // check thread stop and the state reach STOPPED.
        try {
            pasovatManager.connectionState.deleteObserver(::onPasovatStateChanged)
            pasovatManager.stopVpnService()
            SdkLogger.getLogger().println(LogLevel.INFO, TAG, "service stop", null)
        } catch (t: Throwable) {
            SdkLogger.getLogger().println(LogLevel.ERROR, TAG, "service/stop 失败: ${t.message}", null)
        }
        tunInfoEvent.update(null, ObservableEvent.ThreadMode.DEFAULT)
        try {
            tunManager.stopTun()
        } catch (t: Throwable) {
            SdkLogger.getLogger().println(LogLevel.ERROR, TAG, "tunFd?.close() 失败: ${t.message}", null)
        }
        try {
            connectThread?.interrupt()
        } catch (t: Throwable) {
            // ignore
        }
        changeState(VpnState.STOPPED, msg)
    }

    // VPN 权限被撤销时停止 vpn
    private fun onRevoke() {
        SdkLogger.getLogger().println(LogLevel.ERROR, TAG, "onRevoke() called", null)
        // stopVpn is suspend, so this plain callback launches it on AppScope.
        AppScope.launch {
            stopVpn("onRevoke")
        }
    }


    private suspend fun checkTunIpUpdate(ip: String?) {
        if (ip != null && ip != vpnParams?.tunIp?.cidrString) {
            val address = CidrBlock.parse(ip)
            vpnParams = vpnParams?.copy(tunIp = address)
            ppsManager.getMyPolicy()
        }
    }

    private class RevokeRef(private val receiver: VpnManager) : () -> Unit {
        fun onRevoke4() {
            receiver.onRevoke()
        }

        override fun invoke() = onRevoke4()
    }

    private object PingErrorMessage : () -> Any {
        override fun invoke() = "ping error"
    }

    private object RouteErrorMessage : () -> Any {
        override fun invoke() = "计算路由出错了"
    }

    private class PasovatCrashRef(private val receiver: VpnManager) :
        (Throwable) -> Unit {
        companion object {
            fun getReceiver(o: VpnManager.PasovatCrashRef) = o.receiver
        }

        fun onCrash(p0: Throwable) {
            receiver.onPasovatCrash(p0)
        }

        override fun invoke(p0: Throwable) = onCrash(p0)
    }

    private class SessionHandleRef(private val receiver: VpnManager) :
        (SessionParamsRequest) -> SessionParamsResponse {
        override fun invoke(p0: SessionParamsRequest) = receiver.getSessionParams(p0)
    }

    private fun CoroutineScope.launchParamFetches(
        vpnIpRef: Ref.ObjectRef<VpnIpBean>,
        myPolicyRef: Ref.ObjectRef<MyPolicyBean>,
    ): Job {
        launch {
            vpnIpRef.element = ppsManager.getVpnIp()
        }
        return launch {
            myPolicyRef.element = ppsManager.getMyPolicy()
        }
    }

    private inner class ExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            SdkLogger.error(exception, "VpnManager") { "VPN 运行出错，${exception.message}" }
            changeState(VpnState.DISCONNECTED, "VPN 运行出错，${exception.message}")
        }
    }

    /**
     * Immutable snapshot of everything a start needs; tunIp comes from CidrBlock.parse of the
     * server's VPN IP, and mtu already has its 1400 fallback applied.
     */
    data class AllParams(
        val vpnConfig: VpnConfig,
        val netWhiteList: List<String>,
        val tunIp: CidrBlock,
        val dns: List<String>,
        val mtu: Int,
        val policy: PolicyParser.Result,
    )

    companion object {
        private const val TAG = "VpnManager"
    }
}
