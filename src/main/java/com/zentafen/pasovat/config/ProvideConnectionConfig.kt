/*
 * Connection config serialized as "provide", holding route policies and an optional transport
 * config under the key "transport_config".
 */
package com.zentafen.pasovat.config

import com.zentafen.pasovat.TransportConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("provide")
class ProvideConnectionConfig(
  val resources: Array<RoutePolicy>,
  @SerialName("transport_config")
  override val transportConfig: TransportConfig? = null
): ConnectionConfig() {

  override fun serverId(): String {
    // Takes the first policy's access id, and gives "" when the array is empty or access or id is
    // null.
    return resources.firstOrNull()?.access?.id ?: ""
  }
}
