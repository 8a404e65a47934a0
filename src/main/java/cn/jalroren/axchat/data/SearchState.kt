/*
 * Models a search's stages as a sealed set: three data objects whose toString returns their bare
 * names, an ERROR case carrying a Throwable, and a FIND case carrying a list of JSON objects.
 */
package cn.jalroren.axchat.data

import com.alibaba.fastjson.JSONObject

/**
 *
 * className：SearchState
 */
sealed class SearchState {
    data object INIT : SearchState() {
        override fun toString(): String {
            return "INIT"
        }
    }

    data object SEARCHING : SearchState() {
        override fun toString(): String {
            return "SEARCHING"
        }
    }

    data object EMPTY : SearchState() {
        override fun toString(): String {
            return "EMPTY"
        }
    }

    data class ERROR(val throwable: Throwable) : SearchState()
    data class FIND(val data: List<JSONObject>): SearchState()
}
