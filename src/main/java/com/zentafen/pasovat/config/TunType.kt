/*
 * Serializable tun kind; the config text uses handletun and emulate rather than the constant
 * names.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TunType {
    @SerialName("handletun")
    HandleTun,
    @SerialName("emulate")
    Emulate,
}
