/*
 * Option subtype serialized under the name fec, holding two unsigned integers.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fec")
data class FecOption(
    val k: UInt,
    val m: UInt,
) : Option()
