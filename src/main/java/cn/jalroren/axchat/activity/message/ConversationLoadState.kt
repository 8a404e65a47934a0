/*
 * Models loading a conversation as a closed set of states: init, loading, success with the
 * conversation and optional group JSON, or failure carrying the error. Each state gives toString a
 * short label.
 */
package cn.jalroren.axchat.activity.message

import com.alibaba.fastjson.JSONObject
import torrirex.ConversationInfo

sealed class ConversationLoadState {
    data object ConversationInit : ConversationLoadState(){
        override fun toString(): String {
            return "Init"
        }
    }
    data object ConversationLoading : ConversationLoadState(){
        override fun toString(): String {
            return "Loading"
        }
    }
    /**
     * groupInfo is nullable, so a success may carry no group data.
     */
    data class ConversationSuccess(
        val conversation: ConversationInfo,
        val groupInfo: JSONObject?
    ) : ConversationLoadState() {
        override fun toString(): String {
            return "OnSuccess(conversation=$conversation, groupInfo=$groupInfo)"
        }
    }

    data class ConversationFailure(val throwable: Throwable) : ConversationLoadState() {
        override fun toString(): String {
            return "OnFailure(throwable=$throwable)"
        }
    }
}
