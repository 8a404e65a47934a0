/*
 * Resumes a suspended group search with the outcome of a JSON array request, converting the array
 * to JSONObject entries. Each branch resumes only while the continuation is still active.
 */
package torrirex

import cn.jalroren.axchat.data.SearchState
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GroupSearchCallback(private val continuation: CancellableContinuation<SearchState>) :
    ResponseCallback<JSONArray> {

    override fun onFail(e: DDOkHttpException?) {
        e?.printStackTrace()
        if (continuation.isActive)
            // A null exception resumes nothing.
            e?.let { continuation.resume(SearchState.ERROR(it)) }
    }

    override fun onSuccess(array: JSONArray?) {
        val result = array?.toJavaList(JSONObject::class.java)
        if (continuation.isActive)
            // A null array and a zero-length array both end up as EMPTY.
            if (result.isNullOrEmpty()) {
                continuation.resume(SearchState.EMPTY)
            } else {
                continuation.resume(SearchState.FIND(result))
            }
    }

}
