/*
 * Closed set of meeting-list states: initial, loading and failure carry no data, while success
 * carries the fetched fastjson objects.
 */
package cn.jalroren.axchat.data

import com.alibaba.fastjson.JSONObject

sealed class MeetingState {
    data object Init : MeetingState()
    data object Loading : MeetingState()
    data object OnFailure : MeetingState()
    data class OnSuccess(
        val list: List<JSONObject>
    ) : MeetingState() {
        /**
         * Two successes are equal when their lists hold equal objects in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as OnSuccess
            return list == other.list
        }

        /**
         * Hashing only the list keeps it consistent with equals.
         */
        override fun hashCode(): Int {
            return list.hashCode()
        }
    }
}
