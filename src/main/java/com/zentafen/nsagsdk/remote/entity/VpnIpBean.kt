/*
 * Holds a virtual IP address paired with its recovery time.
 */
package com.zentafen.nsagsdk.remote.entity

data class VpnIpBean(
    var ip: String,
    var recoveryTime: String
)
