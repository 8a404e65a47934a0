/*
 * Sealed base whose subtypes set tunType and may leave forward and rate limit null.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.Serializable

@Serializable
public sealed class TunConfig(public val tunType: TunType) {
    public abstract val forward: TunForwardConfig?
    public abstract val tunRateLimit: TunRateLimitConfig?
}
