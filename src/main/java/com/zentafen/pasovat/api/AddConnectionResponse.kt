/*
 * Holds the server-assigned connection ID read from the JSON field connection_id.
 */
package com.zentafen.pasovat.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AddConnectionResponse(
    @SerialName("connection_id") val connectionId: String
)
