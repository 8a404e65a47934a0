/*
 * Pairs a network's MAC and SSID; @Keep preserves the field names.
 */
package com.zentafen.nsagsdk.remote.params

import androidx.annotation.Keep

@Keep
data class Wifi(
    val mac: String,
    val ssid: String,
)
