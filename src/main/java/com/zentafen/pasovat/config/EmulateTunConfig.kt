/*
 * Base for emulated tun configs: it fixes tunType to Emulate, and each subclass supplies
 * fixupIpHdr.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.Serializable

@Serializable
abstract class EmulateTunConfig(
    val mode: EmulateMode
) : TunConfig(tunType = TunType.Emulate) {
    abstract val fixupIpHdr: FixupIpHdrConfig?
}
