/*
 * Holds tunnel transport settings as a serializable open base class; every field defaults to null,
 * so keys missing from decoded input stay unset, and several properties map to snake_case keys.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class BaseTransportConfig {
    @SerialName("tunnel_options")
    var tunnelOptions: Array<Option>? = null
    var version: Version? = null
    @SerialName("tunnel_mode")
    var tunnelMode: TunnelMode? = null
    /**
     * UInt fields accept only non-negative whole numbers when decoded.
     */
    var mtu: UInt? = null
    @SerialName("receive_timeout")
    var receiveTimeout: UInt? = null
    @SerialName("read_nonce_with_sn")
    var readNonceWithSN: Boolean? = null
    @SerialName("write_nonce_with_sn")
    var writeNonceWithSN: Boolean? = null
    @SerialName("fixed_sequence_number")
    var fixedSequenceNumber: UInt? = null
}
