package com.zentafen.pasovat.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Connection state events. */
@Serializable
@SerialName("state")
data class StateEvent(
    @SerialName("conn_id") val connId: String,
    val state: String,
    val detail: String? = null,
) : Event()
