package torrirex

import androidx.lifecycle.Observer
import com.zentafen.nsagsdk.VpnState

/**
 * Only a named alias of Observer<VpnState> that adds no members.
 */
@Deprecated(message = "请直接 Observer<VpnState>")
interface VpnStateObserver : Observer<VpnState>
