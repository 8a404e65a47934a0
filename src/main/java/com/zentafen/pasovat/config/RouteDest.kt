/*
 * Describes a serializable destination: a required address with an optional scheme, port and
 * filter lists.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The keys allow_port, allow_proto and exclude_ip fill the array fields, and each defaults to null
 * when absent.
 */
@Serializable
class RouteDest(
    val address: String,
    val scheme: String? = null,
    val port: String? = null,
    @SerialName("allow_port") val allowPort: Array<String>? = null,
    @SerialName("allow_proto") val allowProtocol: Array<String>? = null,
    @SerialName("exclude_ip") val excludeIp: Array<String>? = null
)
