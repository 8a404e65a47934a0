/*
 * Holds seven unsigned tuning values for the kcp option. As an Option subtype it is serialized
 * under the name "kcp".
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("kcp")
data class KcpOption(
    val nodelay: UInt,
    val resend: UInt,
    val nc: UInt,
    val stream: UInt,
    val interval: UInt,
    val sndwnd: UInt,
    val rcvwnd: UInt,
) : Option()
