/*
 * Models a session-parameters JSON payload: a session id, cipher name, ICV length, separate read
 * and write keys and IVs, and expiry values.
 */
package com.zentafen.pasovat.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every key is present; unannotated properties
 * use their Kotlin names as JSON keys.
 */
@Serializable
data class SessionParamsResponse(
    @SerialName("session_id")
    val sessionId: String,
    val cipher: String,
    @SerialName("ICVlen")
    val icvLen: UInt,
    @SerialName("rkey")
    val readKey: String,
    @SerialName("rIV")
    val readIV: String,
    @SerialName("wkey")
    val writeKey: String,
    @SerialName("wIV")
    val writeIV: String,
    val expire: String,
    val inactive: String
)
