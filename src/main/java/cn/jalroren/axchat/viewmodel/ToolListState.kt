/*
 * Models the states of loading the tool list: initial, loading, empty, success with a list of tool
 * items, and failure carrying a reason.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.data.MoreToolItem

sealed class ToolListState {
    data object ToolListInit : ToolListState() {
        override fun toString(): String = "Init"
    }

    data object ToolListLoading : ToolListState() {
        override fun toString(): String = "Loading"
    }

    /**
     * Gives an empty result a state of its own, separate from a success whose list has no items.
     */
    data object ToolListEmpty : ToolListState() {
        override fun toString(): String = "OnEmpty"
    }

    data class ToolListSuccess(val list: List<MoreToolItem<*>>) : ToolListState() {
        override fun toString(): String = "OnSuccess(list=$list)"
    }

    data class ToolListFailure(val reason: String) : ToolListState() {
        override fun toString(): String = "OnFailure(reason=$reason)"
    }
}
