/*
 * Manages a single pasovat service and its native context for the VPN. The service's run loop is
 * started lazily on a dedicated thread and wrapped in a NativeContext once that context reports
 * ready, and screen on/off changes are forwarded into it. Starting the VPN registers a
 * session-parameter handler, builds a connection config (with tocket transport fields when the
 * HTTP client factory supplies them), adds the connection and starts the client. Context events
 * drive connectionState by matching text in the state string. When the run loop exits, the
 * observer, service and context are cleared so the next call rebuilds them, and a thrown error
 * goes to the crash callback.
 */
package vpn

import android.content.Intent.ACTION_SCREEN_OFF
import android.content.Intent.ACTION_SCREEN_ON
import app.logging.LogManager
import com.zentafen.pasovat.Config
import com.zentafen.pasovat.Context
import com.zentafen.pasovat.ContextException
import com.zentafen.pasovat.NativeContext
import com.zentafen.pasovat.PasovatService
import com.zentafen.pasovat.TransportConfig
import com.zentafen.pasovat.api.AndroidEvent
import com.zentafen.pasovat.api.Event
import com.zentafen.pasovat.api.PMtuUpdatedEvent
import com.zentafen.pasovat.api.ServiceStats
import com.zentafen.pasovat.api.SessionParamsRequest
import com.zentafen.pasovat.api.SessionParamsResponse
import com.zentafen.pasovat.api.StateEvent
import com.zentafen.pasovat.api.UpdatePolicyEvent
import com.zentafen.pasovat.config.HandleTunConfig
import com.zentafen.pasovat.config.NativeIpcServerConfig
import com.zentafen.pasovat.config.ProvideConnectionConfig
import com.zentafen.pasovat.config.RoutePolicy
import com.zentafen.pasovat.config.Version
import torrirex.DefaultedEvent
import torrirex.SdkLogger
import torrirex.SecureHttpClientFactory
import torrirex.toLogString
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xyz.liut.logcat.LogLevel
import kotlin.concurrent.thread

class PasovatManager(
    private val screenEventObservable: ScreenEventObservable,
    private val okHttpClientManager: SecureHttpClientFactory
) {
    /**
     * Coarse connection state published through connectionState, mapped from StateEvent text in
     * handlePasovatEvent.
     */
    enum class ConnectionState {
        Ready,
        Connecting,
        Closed
    }

    /**
     * Non-null while the run loop thread has not exited; that thread sets it back to null when it
     * finishes.
     */
    private var pasovatService: PasovatService? = null
    /**
     * Set by startVpnService, cleared by stopVpnService, and invoked from a coroutine only when
     * the run loop throws.
     */
    private var crashHandler: ((Throwable) -> Unit)? = null
    /**
     * Assigned only after waitReady returns in initPasovatCtx; null means the next
     * requirePasovatCtx builds a new service or context.
     */
    private var context: Context? = null

    /**
     * Returns the cached context, otherwise initializes one; requireNotNull throws if the context
     * is still null after initialization.
     */
    suspend fun requirePasovatCtx(): Context {
        if (context != null) return context!!
        initPasovatCtx()
        return requireNotNull(context)
    }

    @Throws(ContextException::class)
    suspend fun stopVpnService() {
        // Does nothing when no context exists, for example before the first start or after the run
        // loop exited.
        val ctx = context ?: return
        SdkLogger.println(
            LogLevel.INFO,
            "PasovatManager",
            "stopVpnService() called, ctx = $ctx",
            null
        )
        // Stops and then resets the client but keeps the context reference, so a later
        // startVpnService reuses the same context.
        ctx.stopClient()
        ctx.resetClient()
        crashHandler = null
    }

    suspend fun startClient() {
        context?.startClient()
    }

    /**
     * Null when no context has been created yet.
     */
    suspend fun getStats(): ServiceStats? = context?.getStats()

    suspend fun stopClient() {
        context?.stopClient()
    }

    suspend fun updateTun(tun: Int) {
        // Creates the context if needed, so a tun descriptor can be handed over before
        // startVpnService runs.
        val ctx = requirePasovatCtx()
        ctx.setTun(
            HandleTunConfig(
                tun
            )
        )
    }

    /**
     * Starts as Closed and is updated only from handlePasovatEvent.
     */
    val connectionState = DefaultedEvent(ConnectionState.Closed)

    suspend fun startVpnService(
        tunMtu: Int,
        resources: List<RoutePolicy>,
        handler: (SessionParamsRequest) -> SessionParamsResponse,
        onPasovatCrash: (Throwable) -> Unit
    ) {
        SdkLogger.println(
            LogLevel.INFO,
            "PasovatManager",
            "addConnection resources = ${resources.toLogString()}",
            null
        )
        // Stored before the context is created, so a run loop failure during startup still reaches
        // this callback.
        crashHandler = onPasovatCrash
        val ctx = requirePasovatCtx()
        // The handler is registered before the connection is added, so it is already in place when
        // session parameters are requested.
        ctx.onRequireSessionParams(
            handler
        )
        val params =
            okHttpClientManager.ppsTocketParams
        // With params, the transport also carries the tocket, the nonce-with-SN flags, the
        // heartbeat interval and reconnect; without them, only version and MTU are set. A tunMtu
        // of 1400 becomes 1400u.
        val config = if (params != null) ProvideConnectionConfig(
            resources = resources.toTypedArray(),
            transportConfig = TransportConfig {
                version = Version.V101_100
                mtu = tunMtu.toUInt()
                tocket = params.tocket
                readNonceWithSN = params.readNonceWithSN
                writeNonceWithSN = params.writeNonceWithSN
                enableReconnect = true
                heartbeatInterval = params.heartbeatInterval
            }
        )
        else ProvideConnectionConfig(
            resources = resources.toTypedArray(),
            transportConfig = TransportConfig {
                version = Version.V101_100
                mtu = tunMtu.toUInt()
            }
        )
        // The connection is added before startClient, so the client starts with this config.
        ctx.addConnection(config)
        ctx.startClient()
    }

    /**
     * Returns as soon as the thread is launched; readiness is awaited separately through
     * NativeContext.waitReady.
     */
    private fun initPasovatService() {
        val pasovatConfig = Config {
            logger = LogManager.createLogConfig()
            ipcServer = NativeIpcServerConfig
            tryConnectWhenTunPacketReceived = true
        }
        SdkLogger.println(
            LogLevel.INFO,
            "PasovatManager",
            pasovatConfig.toLogString(),
            null
        )
        pasovatService = PasovatService(pasovatConfig)
        // 在独立线程中运行 pasovat 主循环，退出后清理状态，异常退出时通知崩溃回调
        thread(name = "pasovat") {
            // Captures any failure of run() so cleanup below happens on both normal and failed
            // exits.
            var throwable: Throwable? = null
            try {
                requireNotNull(pasovatService).run()
            } catch (t: Throwable) {
                throwable = t

            }
            if (throwable != null) {
                SdkLogger.log(throwable, "PasovatManager") { "未知错误，需要研发处理" }
            }
            // Clearing the service and context makes the next requirePasovatCtx start a fresh
            // service instead of using a dead one.
            screenEventObservable.deleteObserver(this::screenEvent)
            pasovatService = null
            context = null
            throwable?.let {
                // crashHandler is read when the coroutine runs, so if stopVpnService cleared it
                // first, nothing is called.
                GlobalScope.launch { crashHandler?.invoke(throwable!!) }
            }
            SdkLogger.println(LogLevel.WARN, "PasovatManager", "pasovat run loop is exited", null)
        }
    }

    /**
     * The context is published last, after waitReady and after the handlers are registered, so
     * other methods never see an unready context.
     */
    suspend fun initPasovatCtx() {
        if (pasovatService == null) initPasovatService()
        val service = requireNotNull(pasovatService) { "请先启动 pasovat service" }
        val nativeContext = NativeContext(service)
        nativeContext.waitReady()
        nativeContext.onEvent(this::handlePasovatEvent)
        screenEventObservable.addObserver(this::screenEvent)
        context = nativeContext
    }

    /**
     * Screen changes are forwarded as Android screen intent actions and ignored while no context
     * exists.
     */
    private fun screenEvent(state: ScreenEventObservable.ScreenState) {
        when (state) {
            ScreenEventObservable.ScreenState.SCREEN_ON -> context?.notifyAndroidEvent(
                AndroidEvent(ACTION_SCREEN_ON)
            )

            ScreenEventObservable.ScreenState.SCREEN_OFF -> context?.notifyAndroidEvent(
                AndroidEvent(ACTION_SCREEN_OFF)
            )
            else -> Unit // 其他事件不做处理
        }
    }

    private fun handlePasovatEvent(event: Event) {
        SdkLogger.println(
            LogLevel.INFO,
            "PasovatManager",
            "handlePasovatEvent  ${event::class.java.simpleName}: ${event.toLogString()}",
            null
        )
        when (event) {
            is StateEvent -> {
                // The first matching substring wins; a state text matching none of them leaves
                // connectionState unchanged, e.g. "connecting" sets Connecting.
                when {
                    event.state.contains("connecting") -> connectionState.update(ConnectionState.Connecting)
                    event.state.contains("connected") -> connectionState.update(ConnectionState.Ready)
                    event.state.contains("closed") -> connectionState.update(ConnectionState.Closed)
                }
                // Logged for every StateEvent, whether or not it changed connectionState.
                SdkLogger.println(
                    LogLevel.DEBUG,
                    "PasovatManager", "StateEvent [${event.connId}]" +
                            "${event.state}: ${event.detail}",
                    null
                )
            }
            is UpdatePolicyEvent -> SdkLogger.println(
                LogLevel.DEBUG,
                "PasovatManager",
                "传统网关策略 UpdatePolicyEvent，无需关注 ${event.toLogString()}",
                null
            )
            is PMtuUpdatedEvent -> SdkLogger.println(
                LogLevel.DEBUG,
                "PasovatManager",
                "传统网关策略 PMtuUpdatedEvent，无需关注 ${event.toLogString()}",
                null
            )
        }
    }
}
