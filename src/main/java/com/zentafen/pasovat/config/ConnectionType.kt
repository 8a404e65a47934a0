/*
 * Lists the connection types, serialized as "ssl" and "provide" rather than as the constant names.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConnectionType {
    @SerialName("ssl")
    Ssl,

    @SerialName("provide")
    Provide
}
