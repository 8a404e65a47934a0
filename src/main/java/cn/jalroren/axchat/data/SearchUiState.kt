/*
 * Bundles a search state, defaulting to INIT, with four JSON object lists that all default to
 * empty.
 */
package cn.jalroren.axchat.data

import com.alibaba.fastjson.JSONObject

data class SearchUiState(
    val state: SearchState = SearchState.INIT,
    val contact: List<JSONObject> = emptyList(),
    val group: List<JSONObject> = emptyList(),
    val messages: List<JSONObject> = emptyList(),
    val all: List<JSONObject> = emptyList(),
)
