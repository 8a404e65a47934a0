/*
 * Adapts the older client interface onto an NsagSdk purely by forwarding. Lifecycle calls go to
 * the SDK itself, while VPN state, traffic, connect, disconnect and notification calls go to its
 * l3VpnModule. By default it creates its own NsagSdkV2Impl object, separate from the one held by
 * NsagSdk's companion.
 */
package torrirex

import android.content.Context
import com.zentafen.nsagsdk.LoginState
import com.zentafen.nsagsdk.ObservableEvent
import com.zentafen.nsagsdk.ServiceConfig
import com.zentafen.nsagsdk.VpnConfig
import com.zentafen.nsagsdk.VpnState
import com.zentafen.pasovat.api.ServiceStats

/**
 * The v1 client (NsagVpnClient), served by the v2 SDK: each call goes to the same NsagSdk entry point
 * and its L3 VPN module (used by com.zentafen.nsagsdk.NsagSdk).
 */
@Suppress("DEPRECATION")
class NsagVpnClientImpl(private val sdk: NsagSdk = app.sdk.NsagSdkV2Impl()) : NsagVpnClient {

    /**
     * requireNotNull throws IllegalArgumentException when the state observer has no value yet.
     */
    override val currentVpnState: VpnState
        get() = requireNotNull(sdk.l3VpnModule.stateObservable.value)

    override val vpnStateObservable: Observer<VpnState>
        get() = sdk.l3VpnModule.stateObservable

    override val loginStateObservable: Observer<LoginState>
        get() = sdk.loginStateObservable

    override val trafficObservable: ObservableEvent<ServiceStats>
        get() = sdk.l3VpnModule.trafficObservable

    override fun init(context: Context) = sdk.init(context)

    override fun setHost(host: String, port: Int, config: ServiceConfig) = sdk.setHost(host, port, config)

    override fun login(params: LoginParams) = sdk.login(params)

    override fun logout() = sdk.logout()

    /**
     * Starts the L3 VPN with the given config; no login check is made at this level.
     */
    override fun connect(config: VpnConfig) = sdk.l3VpnModule.start(config)

    override fun disconnect() = sdk.l3VpnModule.stop()

    override fun updateNotification(title: String, content: String) =
        sdk.l3VpnModule.updateNotification(title, content)
}
