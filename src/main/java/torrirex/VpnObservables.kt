package torrirex

import torrirex.SinceVersion

import com.zentafen.nsagsdk.NsagModule
import com.zentafen.nsagsdk.ObservableEvent
import com.zentafen.nsagsdk.VERSION
import com.zentafen.nsagsdk.VpnState
import com.zentafen.nsagsdk.remote.entity.local.PingResult
import com.zentafen.nsagsdk.remote.entity.local.TunInfo
import com.zentafen.pasovat.api.ServiceStats

/**
 * Interface for the L3 VPN module, available since version 2.0, that adds streams to VpnController
 * for a client to watch: state, traffic statistics, String cipher events, tunnel info and ping
 * results.
 */
@ModuleInfo(module = NsagModule.L3VPN)
@SinceVersion(version = VERSION.VERSION_2_0)
interface VpnObservables : VpnController {

    /**
     * 状态回调
     */
    val stateObservable: Observer<VpnState>

    /**
     * 流量信息回调
     */
    @ExposedApi
    val trafficObservable: ObservableEvent<ServiceStats>

    @ExposedApi
    val vpnCipherObservable: ObservableEvent<String>

    /**
     * Values may be null, so listeners must handle an absent TunInfo.
     */
    @ExposedApi
    val tunInfoObservable: ObservableEvent<TunInfo?>

    /**
     * Available only from version 2.5, later than the rest of the interface.
     */
    @SinceVersion(version = VERSION.VERSION_2_5)
    @ExposedApi
    val pingObservable: ObservableEvent<PingResult>
}
