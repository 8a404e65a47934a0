package cn.jalroren.axchat.data

import kotlinx.serialization.Serializable

/**
 *
 * className：SearchHistoryPreference
 */

@Serializable
data class SearchHistoryPreference(val items: Set<SearchHistoryItem> = emptySet())
