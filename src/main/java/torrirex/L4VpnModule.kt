package torrirex

import com.zentafen.nsagsdk.apiv2.L4VpnState

/**
 * The L4 VPN (the SSL proxy behind a TUN) as the SDK hands it to apps: started with a VpnConfig,
 * its state observable.
 */
interface L4VpnModule : VpnController {
    val stateObservable: Observer<L4VpnState>
}
