/*
 * Holds two string fields that fall back to fixed defaults when unset.
 */
package com.zentafen.nsagsdk.remote.entity

data class QrLoginInfoBody(
    val appId: String = "0",
    val source: String = "gw",
)
