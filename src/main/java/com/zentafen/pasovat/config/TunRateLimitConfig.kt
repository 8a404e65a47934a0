/*
 * Serializable pair of unsigned rate and burst values for tun rate limiting.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.Serializable

@Serializable
data class TunRateLimitConfig (
    val rate: UInt,
    val burst: UInt
)
