/*
 * Serializable string-to-string map; when the field is absent, decoding yields an empty map.
 */
package cn.jalroren.axchat.data

import kotlinx.serialization.Serializable

@Serializable
data class RoughDraftPreference(
    val items: Map<String, String>  = emptyMap()
)
