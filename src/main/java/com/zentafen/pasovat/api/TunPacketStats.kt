/*
 * Carries TUN receive and transmit packet and byte counts, decoded from snake_case JSON keys as
 * strings.
 */
package com.zentafen.pasovat.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TunPacketStats(
    @SerialName("rx_packets") val rxPackets: String,
    @SerialName("tx_packets") val txPackets: String,
    @SerialName("rx_bytes") val rxBytes: String,
    @SerialName("tx_bytes") val txBytes: String,
)
