/*
 * Serializable tunnel mode read from config strings; each constant maps to a snake_case name, such
 * as kcp_fec_udp for KcpFecUdp.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TunnelMode {
    @SerialName("udp")
    Udp,
    @SerialName("tcp")
    Tcp,
    @SerialName("kcp_udp")
    KcpUdp,
    @SerialName("fec_udp")
    FecUdp,
    @SerialName("kcp_fec_udp")
    KcpFecUdp,
}
