/*
 * Sealed serializable base for IPC server configurations; in JSON, the "type" field selects the
 * concrete subclass.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed class IpcServerConfig()
