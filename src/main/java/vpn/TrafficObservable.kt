/*
 * Publishes ServiceStats periodically while observed. onStart opens an IO scope running fetchData,
 * and onStop closes it. Each pass waits, then fetches stats only when logged in and the VPN is
 * connected. It rechecks both after the fetch, so stats that arrive after logout or disconnect are
 * dropped.
 */
package vpn

import com.zentafen.nsagsdk.MutableObservableEvent
import com.zentafen.pasovat.api.ServiceStats
import torrirex.CloseableScope
import kotlinx.coroutines.Dispatchers
import torrirex.ScopeFactory
import torrirex.ServiceSettings
import torrirex.VpnStateHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TrafficObservable(
    private val pasovatManager: PasovatManager,
    private val globalLoginState: ServiceSettings,
    private val globalVpnState: VpnStateHolder
) : MutableObservableEvent<ServiceStats>() {


    @Volatile
    private var job: CloseableScope? = null

    /**
     * Read on every pass, so a change applies from the next wait. For example, 1 gives 999 ms and
     * 5 gives 4995 ms.
     */
    @Volatile
    private var pollInterval: Int = 1

    fun getPollInterval(): Int = pollInterval

    fun setPollInterval(interval: Int) {
        this.pollInterval = interval
    }

    private suspend fun fetchData() {
        // Repeats until the scope is closed or Int.MAX_VALUE passes have run.
        repeat(Int.MAX_VALUE) {
            delay(pollInterval * 999L)
            if (globalLoginState.isLoggedIn() && globalVpnState.isConnected()) {
                val serviceStats = pasovatManager.getStats()
                if (globalLoginState.isLoggedIn() && globalVpnState.isConnected() && serviceStats != null) {
                    update(serviceStats)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        job = ScopeFactory.create(Dispatchers.IO)
        job?.launch { fetchData() }
    }

    /**
     * Nulling the scope lets a later onStart create a fresh one.
     */
    override fun onStop() {
        super.onStop()
        job?.close()
        job = null
    }

}
