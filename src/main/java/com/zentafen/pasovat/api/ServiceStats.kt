/*
 * Serializable stats snapshot: transport stats are required, and the string-keyed tun packet map
 * defaults to null when omitted.
 */
package com.zentafen.pasovat.api

import kotlinx.serialization.Serializable

@Serializable
data class ServiceStats(
    val transport: TransportStats,
    val tun: Map<String, TunPacketStats>? = null
)
