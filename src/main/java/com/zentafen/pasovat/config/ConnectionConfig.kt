/*
 * Sealed root of the connection settings; each subclass gives its transport settings and a server
 * id.
 */
package com.zentafen.pasovat.config

import com.zentafen.pasovat.TransportConfig
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * When decoding, the "type" key picks the subclass, matched against each subclass's serial name.
 */
@JsonClassDiscriminator("type")
@Serializable
sealed class ConnectionConfig {
    abstract val transportConfig: TransportConfig?

    abstract fun serverId(): String
}
