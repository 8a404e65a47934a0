/*
 * Serializable pair of address strings, read from JSON keys local_tun_address and
 * peer_virtual_address; both keys are required.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FixupIpHdrConfig(
    @SerialName("local_tun_address") val localTunAddress: String,
    @SerialName("peer_virtual_address") val peerVirtualAddress: String
)
