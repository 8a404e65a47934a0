/*
 * Holds a ping outcome: success flag, optional error text, rtt and ttl.
 */
package com.zentafen.nsagsdk.remote.entity.local

data class PingResult(
    val successFlag: Boolean,
    val errorMessage: String?,
    val rtt: Float,
    val ttl: Int
)
