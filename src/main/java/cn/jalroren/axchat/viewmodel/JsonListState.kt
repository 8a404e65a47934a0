/*
 * Models the states of loading a list of JSON objects: initial, loading, success with the list,
 * and failure with a reason.
 */
package cn.jalroren.axchat.viewmodel

import com.alibaba.fastjson.JSONObject

sealed class JsonListState {
    data object JsonListInit : JsonListState() {
        override fun toString(): String = "Init"
    }

    data object JsonListLoading : JsonListState() {
        override fun toString(): String = "Loading"
    }

    /**
     * Data class equality compares the whole list, so two successes with equal lists are equal
     * states.
     */
    data class JsonListSuccess(val list: List<JSONObject>) : JsonListState() {
        override fun toString(): String = "OnSuccess(list=$list)"
    }

    data class JsonListFailure(val reason: String) : JsonListState() {
        override fun toString(): String = "OnFailure(reason=$reason)"
    }
}
