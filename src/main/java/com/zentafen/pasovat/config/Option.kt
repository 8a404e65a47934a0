/*
 * Empty sealed serializable base whose JSON subtypes are distinguished by a "type" field.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed class Option {
}
