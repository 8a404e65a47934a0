package torrirex

import androidx.lifecycle.Observer as StateObserver
import com.zentafen.nsagsdk.VpnState

/**
 * Only a named alias of StateObserver<VpnState> that adds no members.
 */
@Deprecated(message = "请直接 Observer<VpnState>")
interface VpnStateObserver : StateObserver<VpnState>
