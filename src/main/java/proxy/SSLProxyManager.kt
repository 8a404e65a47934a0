/*
 * Drives the SSL proxy library through a login-gated start, stop and release cycle, and maps its
 * numeric event callbacks onto vpnState. start initialises the library once per release cycle,
 * guarded by proxyRunning, then starts an HTTP proxy over TLCP with ticket auth using the user's
 * parsed policies. Event 22 carries a JSON error that onMessage handles asynchronously.
 */
package proxy

import android.app.Application
import com.zentafen.android.sslproxy.api.PolicyItem
import com.zentafen.android.sslproxy.api.ProxyConfigs
import com.zentafen.android.sslproxy.api.SSLProxyEventCallback
import com.zentafen.android.sslproxy.api.SSLProxyV2
import com.zentafen.nsagsdk.apiv2.L4VpnState
import com.zentafen.nsagsdk.exception.throwError
import torrirex.AppScopeHolder
import torrirex.DefaultedEvent
import torrirex.SdkErrorCodes
import torrirex.SdkLogger
import torrirex.MemberMarker
import torrirex.PolicyParser
import torrirex.RuntimeAnnotation
import torrirex.ServiceSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.sdk.PPSManager
import xyz.liut.logcat.LogLevel

@RuntimeAnnotation
class SSLProxyManager @MemberMarker constructor(
    private val ppsManager: PPSManager,
    private val globalLoginState: ServiceSettings,
    private val context: Application,
    private val ticketsCallbackImpl: TicketsCallbackImpl,
    private val proxyPolicyParser: PolicyParser,
) : SSLProxyEventCallback {
    /**
     * Volatile so that the value set in start and cleared in release is seen across threads.
     */
    @Volatile
    var proxyRunning: Boolean = false
    /**
     * Starts at STOP; onEvent and onMessage publish each new state here.
     */
    val vpnState = DefaultedEvent(L4VpnState.STOP)
    var policyItems: List<PolicyItem> = arrayListOf()

    suspend fun init() {
        SdkLogger.logger.println(LogLevel.INFO, "SSLProxyManager", "init() called", null)
        SSLProxyV2.init(context)
        SSLProxyV2.setEventCallback(this)
    }

    suspend fun start() {
        if (false == globalLoginState.isLoggedIn()) {
            SdkLogger.logger.println(LogLevel.ERROR, null, "当前未登录", null)
            throwError(SdkErrorCodes.VPN_UN_LOGIN)
        }

        // FAILED is cleared by stopping and waiting 3 seconds before retrying, STARTING or STARTED
        // returns early, and any other state proceeds.
        when (vpnState.value) {
            L4VpnState.FAILED -> {
                SdkLogger.logger.println(LogLevel.ERROR, "SSLProxyManager", "当前已 FAILED，正在尝试重新连接", null)
                stop()
                delay(3000)
            }
            L4VpnState.STARTING, L4VpnState.STARTED -> {
                SdkLogger.logger.println(LogLevel.ERROR, "SSLProxyManager", "当前已连接，无需重复连接", null)
                return
            }
            else -> {
                // do nothing
            }
        }

        // Only release resets this flag, so stop followed by start skips init.
        if (proxyRunning.not()) {
            init()
            proxyRunning = true
        }
        val myPolicy = ppsManager.getMyPolicy()

        policyItems = proxyPolicyParser.parsePolicies(requireNotNull(myPolicy).appResources)

        SSLProxyV2.start(
            ProxyConfigs(
                ProxyConfigs.ClientType.HttpProxy(), true,
                ProxyConfigs.SSL.TLCP,
                ProxyConfigs.Auth.Tickets(ticketsCallbackImpl)
            ),
            policyItems
        )
    }

    suspend fun stop() {
        SdkLogger.logger.println(LogLevel.INFO, "SSLProxyManager", "stop() called", null)
        SSLProxyV2.stop()
    }

    suspend fun release() {
        SSLProxyV2.release()
        proxyRunning = false
    }

    /**
     * @param jsonMsg 含 "error_code" 与 "error_message" 字段的 JSON 字符串
     */
    fun onMessage(jsonMsg: String) {
        // Runs on the app scope, and optString gives an empty string for missing keys, which
        // matches no branch. Codes 4002 and 4006 publish FAILED with the server message and stop
        // the proxy, while 4012 does nothing.
        AppScopeHolder.scope.launch {
            val jsonObject = JSONObject(jsonMsg)
            val errorCode = jsonObject.optString("error_code")
            val errorMessage = jsonObject.optString("error_message")
            SdkLogger.logger.println(LogLevel.ERROR, "SSLProxyManager", "onMessage $errorCode：$errorMessage", null)
            when (errorCode) {
                "4002",
                "4006" -> {
                    vpnState.update(L4VpnState.FAILED.apply { this.message = errorMessage })
                    SSLProxyV2.stop()
                }
                "4012" -> {
                }
            }
        }
    }

    override fun onEvent(event: Int, msg: String) {
        SdkLogger.logger.println(LogLevel.INFO, "SSLProxyManager", "onEvent() called with: event = $event, msg = $msg", null)
        var message = msg
        // Event 22 goes to onMessage, so its msg is the JSON error payload, and it returns without
        // a state update here.
        if (event == 1) {
            message = "策略下载成功"
        } else if (event == 7) {
            message = "证书加载成功"
        } else if (event == 9) {
            message = "证书选择成功"
        } else if (event == 14) {
            message = "服务停止成功"
        } else if (event == 22) {
            onMessage(message)
            return
        } else if (event == 11) {
            message = "服务启动成功"
        }
        // For example, event 11 publishes STARTED with 服务启动成功, 14 publishes STOP, and an unlisted
        // code such as 2 becomes FAILED with the raw msg.
        with(
            when (event) {
                0, 1, 4, 9 -> L4VpnState.STARTING
                11, 13, 17 -> L4VpnState.STARTED
                6, 7 -> L4VpnState.STARTING
                14, 18 -> L4VpnState.STOP
                else -> L4VpnState.FAILED
            }
        ) {
            this.message = message
            vpnState.update(this)
        }
    }
}
