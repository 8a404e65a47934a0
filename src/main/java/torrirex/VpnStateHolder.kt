package torrirex

import com.zentafen.nsagsdk.VpnState
import torrirex.DefaultedEvent as MutableObservableEventImpl
import javax.inject.Inject

@RuntimeAnnotation
class VpnStateHolder @Inject constructor() {
    private val mutableState = MutableObservableEventImpl(VpnState.STOPPED)

    val state: Observer<VpnState> = mutableState

    fun setState(newState: VpnState) {
        mutableState.update(newState)
    }

    /**
     * Enum comparison uses declaration order, so every state from CONNECTED through DISCONNECTED
     * counts as connected.
     */
    fun isConnected(): Boolean = state.value >= VpnState.CONNECTED && state.value <= VpnState.DISCONNECTED

}
