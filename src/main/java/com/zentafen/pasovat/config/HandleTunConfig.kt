/*
 * Tun configuration tagged HandleTun, with optional forward and rate-limit settings; handle is a
 * nullable var, so it can be set after construction.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HandleTunConfig (
    var handle: Int?=null,
    override val forward: TunForwardConfig? = null,
    @SerialName("tun_rate_limit") override val tunRateLimit: TunRateLimitConfig? = null,
): TunConfig(TunType.HandleTun)
