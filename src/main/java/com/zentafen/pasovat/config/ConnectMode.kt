/*
 * Names the secure protocol a connection uses; each constant serializes as its lowercase serial
 * name, such as "dtls".
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConnectMode {
    /**
     * tls协议
     */
    @SerialName("tls")
    Tls,

    /**
     * tlcp协议
     */
    @SerialName("tlcp")
    Tlcp,

    /**
     * dtls over udp
     */
    @SerialName("dtls")
    Dtls,
}
