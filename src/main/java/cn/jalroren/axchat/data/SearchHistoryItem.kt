/*
 * Serializable search history entry with an empty default user name and an optional avatar.
 */
package cn.jalroren.axchat.data

import kotlinx.serialization.Serializable

@Serializable
data class SearchHistoryItem(
    val userName: String = "",
    val avatar: String? = null
)
