/*
 * Sealed serializable client config, whose JSON subclasses are tagged by a "type" field.
 */
package com.zentafen.pasovat.ipc

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed class IpcClientConfig
