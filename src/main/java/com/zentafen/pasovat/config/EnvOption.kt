/*
 * An Option variant holding one string, tagged "env" under the "type" key when serialized as an
 * Option.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
@SerialName("env")
data class EnvOption(val value: String) : Option()
