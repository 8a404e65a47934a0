/*
 * Pairs a history state, defaulting to INIT, with a string set that starts empty.
 */
package cn.jalroren.axchat.data

import androidx.annotation.Keep

@Keep
data class SearchHistoryUiState(
    val state: HistoryState = HistoryState.INIT, val data: Set<String> = emptySet()
)
