/*
 * Holds the websocket IPC server's listen address, port and path as a serializable subtype of
 * IpcServerConfig, using snake_case JSON keys.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * EncodeDefault needs this experimental opt-in, and it makes path appear in encoded output even
 * when it is left at "/client".
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("websocket")
@JsonClassDiscriminator("type")
data class WebsocketIpcServerConfig(
    @SerialName("listen_address")
    val listenAddress: String,

    @SerialName("listen_port")
    val listenPort: String,

    @EncodeDefault
    val path: String = "/client"
) : IpcServerConfig()
