/*
 * Config versions, decoded from dotted strings.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("EnumEntryName")
@Serializable
enum class Version {
    /**
     * Decoding needs the exact string, zeros included.
     */
    @SerialName("101.100")
    V101_100,

    @SerialName("102.000")
    V102_000
}
