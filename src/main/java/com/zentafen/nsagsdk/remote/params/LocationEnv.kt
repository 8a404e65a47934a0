/*
 * Location details, all null by default; wifi nests a Wifi value.
 */
package com.zentafen.nsagsdk.remote.params

import androidx.annotation.Keep

@Keep
data class LocationEnv (
    var accessInternet: Boolean? = null,
    var gps: String? = null,
    var wifi: Wifi? = null
)
