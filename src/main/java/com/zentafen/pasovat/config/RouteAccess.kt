/*
 * Describes a serializable access entry: a required id with optional addresses and domain.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ports stay strings under the keys udp_port and tcp_port, and omitted fields become null.
 */
@Serializable
class RouteAccess(
    val id: String,
    val address: Array<String>? = null,
    val domain: String? = null,
    @SerialName("udp_port") val udpPort: String? = null,
    @SerialName("tcp_port") val tcpPort: String? = null
)
