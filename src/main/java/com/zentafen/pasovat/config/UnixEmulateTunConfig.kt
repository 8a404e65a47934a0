/*
 * Settings for an emulated TUN in Unix mode, decoded with kotlinx.serialization from snake_case
 * keys; both paths are required.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Omitted fixup, forward and rate-limit sections decode as null.
 */
@Serializable
data class UnixEmulateTunConfig(
    @SerialName("send_path")
    val sendPath: String,
    @SerialName("recv_path")
    val recvPath: String,
    @SerialName("fixup_iphdr")
    override val fixupIpHdr: FixupIpHdrConfig? = null,
    override val forward: TunForwardConfig? = null,
    @SerialName("tun_rate_limit")
    override val tunRateLimit: TunRateLimitConfig? = null,
) : EmulateTunConfig(EmulateMode.Unix)
