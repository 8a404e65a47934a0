/*
 * Adds a fixed service type, logger settings and optional IPC server settings to ClientConfig for
 * serialization.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
open class ClientAppConfig : ClientConfig() {
    // Always written, even when equal to the default
    @EncodeDefault
    @SerialName("service_type")
    private var serviceType: String = "client"
    /**
     * Also forced into output, so encoded configs always include a logger section.
     */
    @EncodeDefault
    var logger: LogConfig = LogConfig()
    @SerialName("ipc_server")
    var ipcServer: IpcServerConfig? = null
}
