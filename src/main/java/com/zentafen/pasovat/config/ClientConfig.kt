/*
 * Client settings serialized by kotlinx.serialization under snake_case keys; the class is open, so
 * subclasses can add fields.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
open class ClientConfig {
    @EncodeDefault
    @SerialName("try_connect_when_tun_packet_received")
    var tryConnectWhenTunPacketReceived = true

    @SerialName("skf")
    var skf: SkfConfig? = null

    @EncodeDefault
    @SerialName("reuse_skf_instance")
    var reuseSkfInstance = true
}
