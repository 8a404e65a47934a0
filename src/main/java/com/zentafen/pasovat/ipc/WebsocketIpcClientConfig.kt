/*
 * Websocket connection settings, with the port kept as text; the serial name "websocket" tags this
 * IpcClientConfig subtype.
 */
package com.zentafen.pasovat.ipc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("websocket")
data class WebsocketIpcClientConfig(
    val address: String,
    val port: String,
    val path: String
) : IpcClientConfig()
