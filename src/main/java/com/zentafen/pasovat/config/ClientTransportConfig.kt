/*
 * Holds client-side transport settings, read from snake_case keys and layered on what
 * BaseTransportConfig declares; every field is nullable and starts null, so a key absent from the
 * input leaves its field null.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class ClientTransportConfig : BaseTransportConfig() {

    @SerialName("heartbeat_interval")
    var heartbeatInterval: UInt? = null

    @SerialName("connect_timeout")
    var connectTimeout: UInt? = null

    /**
     * check receive options timeout
     */
    @SerialName("check_receive_timeout_interval")
    var checkReceiveTimeoutInterval: UInt? = null

    /**
     * A nullable Boolean keeps three states: true, false, or not set at all.
     */
    @SerialName("enable_reconnect")
    var enableReconnect: Boolean? = null

    /**
     * wait time for reconnect to server
     */
    @SerialName("wait_reconnect_interval")
    var waitReconnectInterval: UInt? = null

    /**
     * Client address fixed IP
     */
    @SerialName("local_address")
    var localAddress: String? = null

    /**
     * Client source port
     */
    @SerialName("local_port")
    var localPort: UInt? = null
}
