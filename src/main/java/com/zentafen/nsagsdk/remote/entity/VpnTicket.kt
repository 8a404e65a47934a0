/*
 * Carries a VPN ticket whose fields are all nullable, except the ip and recoveryTime inside the
 * nested virtual IP.
 */
package com.zentafen.nsagsdk.remote.entity

data class VpnTicket(
    val cipher: String?,
    val expire: String?,
    val id: String?,
    val inactive: String?,
    val rIV: String?,
    val rkey: String?,
    val wIV: String?,
    val wkey: String?,
    val termVirtualIp: TermVirtualIp?
) {
    data class TermVirtualIp(
        val ip: String,
        val recoveryTime: String
    )
}
