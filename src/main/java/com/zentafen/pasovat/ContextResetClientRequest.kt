/*
 * Request body for the client-reset IPC call; with default Json settings a null client, being the
 * default, is omitted when encoded.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.config.ClientConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zentafen.pasovat.Context.resetClient.Request")
data class ContextResetClientRequest(var client: ClientConfig? = null) {
    override fun toString(): String = "Request(client=$client)"
}
