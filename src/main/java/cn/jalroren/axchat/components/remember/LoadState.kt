package cn.jalroren.axchat.components.remember

import com.alibaba.fastjson.JSONObject

/**
 * Loading of the recent conversations that a share can go to: loading, none, failed with a reason,
 * or the conversations.
 */
sealed class LoadState {
    data object LoadingState : LoadState()

    data object EmptyState : LoadState()

    data class FailureState(val reason: String) : LoadState()

    data class SuccessState(val conversations: List<JSONObject>) : LoadState()
}
