/*
 * Serializable record of dev, app, cont, PIN and certificate type; the app_pin and cert_type keys
 * use snake_case.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SkfCert(
    val dev: String,
    val app: String,
    @SerialName("app_pin") val appPin: String,
    val cont: String,
    @SerialName("cert_type") val certType: String
)
