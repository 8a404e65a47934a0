/*
 * An Option subtype holding a client id, serialized under the name client_id.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("client_id")
data class ClientIdOption(val value: String) : Option()
