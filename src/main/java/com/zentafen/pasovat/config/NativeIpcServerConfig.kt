/*
 * Field-less singleton IPC server config, serialized with the polymorphic type name "native".
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("native")
object NativeIpcServerConfig: IpcServerConfig()
