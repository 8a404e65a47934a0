/*
 * Serializable server entry; only id and port are required when decoding.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.Serializable

@Serializable
public data class SslServer(
    val id: String,
    val address: List<String> = emptyList(),
    val domain: String? = null,
    val port: UShort,
)
