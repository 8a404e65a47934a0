/*
 * Maps the result of a user search into a `SearchState` held in a Compose `MutableState`: a
 * failure, a non-empty list of results, or nothing found.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.data.SearchState
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.ResponseCallback

class SearchUsersCallback(
    private val state: MutableState<SearchState>
) : ResponseCallback<JSONArray> {


    override fun onFail(e: DDOkHttpException?) {
        // A null exception is replaced by a bare `Throwable`, so `ERROR` always carries a non-null
        // cause.
        state.value = SearchState.ERROR(
            e ?: Throwable()
        )
    }

    override fun onSuccess(response: JSONArray?) {
        // Null and empty arrays both give `EMPTY`; `FIND` is only built from at least one element.
        state.value = if (!response.isNullOrEmpty()) {
            SearchState.FIND(response.toJavaList(JSONObject::class.java).orEmpty())
        } else SearchState.EMPTY
    }

}
