/*
 * Hardware details, all nullable and defaulting to null, so a no-argument instance can be built.
 */
package com.zentafen.nsagsdk.remote.params

import androidx.annotation.Keep

@Keep
data class HardwareEnv (
    var deviceFeatures: String? = null,
    var name: String? = null,
    var root: Boolean? = null,
    var sdChange: Boolean? = null,
    var simChange: Boolean? = null
)
