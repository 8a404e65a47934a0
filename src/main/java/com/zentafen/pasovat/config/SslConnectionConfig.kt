/*
 * Describes an SSL connection, serialized under the name ssl, that holds a server, SSL settings
 * and an optional transport config defaulting to null.
 */
package com.zentafen.pasovat.config

import com.zentafen.pasovat.TransportConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ssl")
class SslConnectionConfig(
    @SerialName("server")
    val server: SslServer,
    @SerialName("ssl_config")
    val sslConfig: SslConfig,
    @SerialName("transport_config")
    override val transportConfig: TransportConfig? = null
) : ConnectionConfig() {
    /**
     * The connection is identified by its server's id.
     */
    override fun serverId(): String {
        return server.id
    }
}
