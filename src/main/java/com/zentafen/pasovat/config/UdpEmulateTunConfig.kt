/*
 * Serializable UDP emulated-tun config with separate send and receive endpoints; it always passes
 * EmulateMode.Udp to its parent.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UdpEmulateTunConfig (
    @SerialName("send_endpoint")
    val sendEndpoint: Endpoint,
    @SerialName("recv_endpoint")
    val recvEndpoint: Endpoint,
    @SerialName("fixup_iphdr")
    override val fixupIpHdr: FixupIpHdrConfig? = null,
    override val forward: TunForwardConfig? = null,
    @SerialName("tun_rate_limit")
    override val tunRateLimit: TunRateLimitConfig? = null,
) : EmulateTunConfig(
    EmulateMode.Udp
)
