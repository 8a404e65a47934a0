/*
 * Lists the log levels, Trace through Fatal plus None. Each level is read and written under a
 * lowercase serial name, such as "warning" for Warning.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LogLevel {
    @SerialName("trace")
    Trace,
    @SerialName("debug")
    Debug,
    @SerialName("info")
    Info,
    @SerialName("warning")
    Warning,
    @SerialName("error")
    Error,
    @SerialName("fatal")
    Fatal,
    @SerialName("none")
    None
}
