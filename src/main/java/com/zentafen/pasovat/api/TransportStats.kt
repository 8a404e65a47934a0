/*
 * Carries transport traffic counters and the last receive and transmit values, mapped from
 * snake_case JSON keys by kotlinx.serialization.
 */
package com.zentafen.pasovat.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every value stays a string, so no numeric parsing happens here.
 */
@Serializable
data class TransportStats(
    @SerialName("rx_packets") val rxPackets: String,
    @SerialName("tx_packets") val txPackets: String,
    @SerialName("rx_bytes") val rxBytes: String,
    @SerialName("tx_bytes") val txBytes: String,
    @SerialName("last_rx") val rxLast: String,
    @SerialName("last_tx") val txLast: String,
)
