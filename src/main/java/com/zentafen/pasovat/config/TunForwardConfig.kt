/*
 * Pairs send and receive endpoints; both keys, send_endpoint and recv_endpoint, are required when
 * decoding.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class TunForwardConfig(
    @SerialName("send_endpoint")
    val sendEndpoint: Endpoint,

    @SerialName("recv_endpoint")
    val recvEndpoint: Endpoint
)
