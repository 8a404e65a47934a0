/*
 * Groups the logging settings. The file and logcat sections are null when they are absent, and the
 * level falls back to Info when its key is missing.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogConfig(
    @SerialName("filelog")
    val fileLog: FileLogConfig? = null,
    @SerialName("logcat")
    val logcat: LogcatConfig? = null,
    @SerialName("level")
    val level: LogLevel = LogLevel.Info,
)
