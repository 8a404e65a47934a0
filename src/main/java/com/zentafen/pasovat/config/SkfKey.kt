/*
 * Carries five string settings for kotlinx.serialization, where appPin and keyType map to the
 * snake_case keys app_pin and key_type.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SkfKey(
    val dev: String,
    val app: String,
    @SerialName("app_pin")
    val appPin: String,
    val cont: String,
    @SerialName("key_type")
    val keyType: String
)
