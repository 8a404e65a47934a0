/*
 * Turns the result of a recent-conversations request into a `LoadState` held in a Compose
 * `MutableState`, so any UI reading that state recomposes when the request finishes.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.R
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.ResponseCallback

class RecentConversationsCallback(
    private val state: MutableState<LoadState>,
    private val context: App?
) : ResponseCallback<JSONArray> {

    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)

        // With no `App` available, the failure message is an empty string instead of the localized
        // network-error text.
        state.value = LoadState.FailureState(
            context?.getString(R.string.network_error) ?: ""
        )
    }

    override fun onSuccess(response: JSONArray?) {
        // 使用 fastjson 将 JSONArray 转换为 List<JSONObject>
        val conversationList = response?.toJavaList(JSONObject::class.java) ?: emptyList()
        state.value = LoadState.SuccessState(conversationList)
    }

}
