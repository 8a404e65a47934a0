/*
 * Serializable file-logging settings that map snake_case serialized keys onto these properties;
 * every field is nullable and defaults to null when its key is absent.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FileLogConfig(
    @SerialName("file_name")
    val fileName: String? = null,
    @SerialName("base_dir")
    val baseDir: String? = null,
    @SerialName("rotation_count")
    val rotationCount: UInt? = null,
    @SerialName("rotation_size")
    val rotationSize: UInt? = null,
)
