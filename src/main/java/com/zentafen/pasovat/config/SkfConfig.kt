/*
 * Serializable settings in which library_path must be present, while log_level falls back to "5"
 * and pin_crypto_seed to null when they are absent from decoded input.
 */
package com.zentafen.pasovat.config

import torrirex.PinCryptoSeed
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SkfConfig(
    @SerialName("library_path") val libraryPath: String,
    @SerialName("log_level") val logLevel: String = "5",
    @SerialName("pin_crypto_seed") val pinCryptoSeed: PinCryptoSeed? = null
)
