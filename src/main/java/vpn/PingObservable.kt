/*
 * Pings the configured host at a fixed interval, but only while the user is logged in and the VPN
 * is connected, and publishes each result to observers. onStart creates an IO-dispatched scope and
 * launches the loop, and onStop closes that scope and clears it, so pinging runs only between the
 * two. host and pingInterval are volatile because other threads can change them while the loop is
 * running.
 */
package vpn

import com.zentafen.nsagsdk.MutableObservableEvent
import com.zentafen.nsagsdk.remote.entity.local.PingResult
import torrirex.CloseableScope
import torrirex.CloseableScopeFactory
import torrirex.PingRunner
import torrirex.ServiceSettings
import torrirex.VpnStateHolder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Singleton
class PingObservable @Inject constructor(
    private val globalLoginState: ServiceSettings,
    private val globalVpnState: VpnStateHolder
) : MutableObservableEvent<PingResult>() {
    @Volatile private var pingJob: CloseableScope? = null
    @Volatile var pingInterval: Int = 1 // 单位秒
    @Volatile var host: String? = null
    private suspend fun fetchData() {
        // sping to `host`
        repeat(Int.MAX_VALUE) {
            // The delay is 999 ms per interval unit, so an interval of 5 waits 4995 ms.
            // pingInterval is read again on every pass, so a change takes effect on the next wait.
            delay(999L * pingInterval)
            val host = host
            if (host != null) {
                if (globalLoginState.isLoggedIn() && globalVpnState.isConnected()) {
                    val result = PingRunner.ping(host, 8000L)
                    // The state is checked again because login or connection may have changed
                    // while the ping ran, and a result from that time is dropped.
                    if (globalLoginState.isLoggedIn() && globalVpnState.isConnected()) {
                        update(result)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        pingJob = CloseableScopeFactory.create(Dispatchers.IO)
        pingJob?.launch { fetchData() }
    }

    override fun onStop() {
        super.onStop()
        pingJob?.close()
        pingJob = null
    }
}
