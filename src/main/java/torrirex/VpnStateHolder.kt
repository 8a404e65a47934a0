/*
 * Holds the current VPN state, which starts as STOPPED, exposes it through the Observer type, and
 * reports connectivity from it.
 */
package torrirex

import com.zentafen.nsagsdk.VpnState
import torrirex.DefaultedEvent
import javax.inject.Inject

@RuntimeAnnotation
class VpnStateHolder @Inject constructor() {
    private val mutableState = DefaultedEvent(VpnState.STOPPED)

    val state: Observer<VpnState> = mutableState

    fun setState(newState: VpnState) {
        mutableState.update(newState)
    }

    /**
     * Only the CONNECTED state counts as connected.
     */
    fun isConnected(): Boolean = state.value == VpnState.CONNECTED

}
