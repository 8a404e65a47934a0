/*
 * Event decoded when event_type is pmtu_updated; holds a server ID and an MTU kept as text.
 */
package com.zentafen.pasovat.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("pmtu_updated")
@Serializable
data class PMtuUpdatedEvent(
    @SerialName("server_id") val serverId: String,
    val mtu: String
) : Event()
