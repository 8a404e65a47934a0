/*
 * Two nullable operating-system strings, devMode and version, both null until set.
 */
package com.zentafen.nsagsdk.remote.params

import androidx.annotation.Keep

@Keep
data class OsEnv (
    var devMode: String? = null,
    var version: String? = null
)
