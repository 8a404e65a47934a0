/*
 * Holds nullable login fields: app name, a random value and the next step URL.
 */
package com.zentafen.nsagsdk.remote.entity

data class loginInfoBean(
    val appName: String?,
    val random: String?,
    val nextStepUrl: String?
)
