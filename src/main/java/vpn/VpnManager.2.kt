/*
 * Handles tunnel events for the VPN manager: it refreshes the tunnel address when a new one
 * arrives, maps PasovatState transitions onto VpnState changes, and turns uncaught coroutine
 * errors into a disconnect. Small callable wrapper classes forward revoke, crash and session
 * callbacks to the manager's own methods, so they can be passed where function types are expected.
 * launchParamFetches starts two fetches that write their results into Ref holders shared with the
 * caller.
 */
package vpn

import net.bralaria.ServerAddressFactory
import com.zentafen.nsagsdk.VpnState
import com.zentafen.nsagsdk.remote.entity.MyPolicyBean
import com.zentafen.nsagsdk.remote.entity.VpnIpBean
import com.zentafen.pasovat.api.SessionParamsRequest
import com.zentafen.pasovat.api.SessionParamsResponse
import torrirex.error
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pasovat.PasovatState

class VpnManager {
    private suspend fun checkTunIpUpdate(ip: String?) {
        // A null ip, or one equal to the current tunIp cidr, changes nothing and skips
        // getMyPolicy; if vpnParams is null, the copy stays null.
        if (ip != null && ip != vpnParams?.tunIp?.cidr) {
            val address = ServerAddressFactory.parse(ip)
            vpnParams = vpnParams?.copy(tunIp = address)
            getMyPolicy()
        }
    }

    /**
     * Lets onRevoke be handed out as a plain () -> Unit.
     */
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
            /**
             * Exposes the wrapped manager, since receiver is private.
             */
            fun getReceiver(o: VpnManager.PasovatCrashRef) = o.receiver
        }

        fun onCrash(p0: Throwable) {
            receiver.onPasovatCrash(p0)
        }

        override fun invoke(p0: Throwable) = onCrash(p0)
    }

    private class SessionHandleRef(private val receiver: VpnManager) :
        (SessionParamsRequest) -> SessionParamsResponse {
        override fun invoke(p0: SessionParamsRequest) = receiver.sessionHandle(p0)
    }

    /**
     * Both launches run concurrently in the receiving scope. Only the policy job is returned, so
     * joining it covers that fetch alone, not the vpnIpRef write.
     */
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

    private fun onPasovatStateChanged(state: PasovatState) {
        when (state) {
            PasovatState.Ready -> checkConnection2("PasovatState.Ready")
            // Connecting changes the state only when logged in; states not listed fall to the
            // empty else branch.
            PasovatState.Connecting -> if (knoxClientManager.isLoggedIn()) {
                changeState(VpnState.CONNECTING, "PasovatState.Connecting")
            }

            PasovatState.Closed -> changeState(VpnState.DISCONNECTED, "PasovatState.Closed")
            else -> {}
        }
    }

    private inner class ExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Logs the failure, then forces DISCONNECTED with the exception message in the reason.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.error("VpnManager") { "VPN 运行出错，${exception.message}" }
            changeState(VpnState.DISCONNECTED, "VPN 运行出错，${exception.message}")
        }
    }
}
