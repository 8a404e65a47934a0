/*
 * Lists the emulation modes, written in serialized form as "udp" or "unix".
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EmulateMode {
    @SerialName("udp")
    Udp,

    @SerialName("unix")
    Unix
}
