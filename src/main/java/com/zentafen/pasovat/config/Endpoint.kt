/*
 * A serializable address and port pair whose unsigned port cannot hold negative values.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.Serializable

@Serializable
data class Endpoint(
    val address: String,
    val port: UInt
)
