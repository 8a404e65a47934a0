/*
 * Holds the tunnel settings that TunService reads from JSON: address, routes, DNS, MTU, session
 * and app filters.
 */
package com.zentafen.nsagsdk.vpn

import androidx.annotation.Keep
import net.bralaria.CidrBlock

@Keep
data class TunParams(
    val ip: CidrBlock,
    val routeList: List<CidrBlock>,
    val dnsList: List<String>,
    val mtu:Int,
    val vpnSessionName: String,
    val allowedAppList:List<String>?,
    val disallowedAppList:List<String>?
)
