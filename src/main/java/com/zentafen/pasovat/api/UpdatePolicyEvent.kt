/*
 * Carries a server's virtual address and optional route and nameserver lists as a serializable
 * event, with arrays defaulting to null when absent.
 */
package com.zentafen.pasovat.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("update_policy")
data class UpdatePolicyEvent(
    @SerialName("server_id") val serverId: String,
    @SerialName("virtual_address") val virtualAddress: String,
    @SerialName("route_list") val routeList: Array<String>? = null,
    @SerialName("nameserver_list") val nameserverList: Array<String>? = null,
) : Event() {
    // Equality and hash only consider the server id and virtual address; the lists are ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as UpdatePolicyEvent

        if (serverId != other.serverId) return false
        if (virtualAddress != other.virtualAddress) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serverId.hashCode()
        // Hashing the same two fields that equals compares keeps equal events in the same hash
        // bucket.
        result = 31 * result + virtualAddress.hashCode()
        return result
    }
}
