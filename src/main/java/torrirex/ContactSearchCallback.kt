/*
 * Turns a callback-style search response into the result of a suspended coroutine. A JSON array is
 * converted to a list of JSONObject and the continuation is resumed with EMPTY or FIND, while a
 * failure resumes it with ERROR.
 */
package torrirex

import cn.jalroren.axchat.data.SearchState
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ContactSearchCallback(private val continuation: CancellableContinuation<SearchState>) :
    ResponseCallback<JSONArray> {

    override fun onFail(e: DDOkHttpException?) {
        e?.printStackTrace()
        // A null exception returns here, so nothing is resumed.
        val exception = e ?: return
        if (continuation.isActive)
            continuation.resume(SearchState.ERROR(exception))
    }

    override fun onSuccess(array: JSONArray?) {
        val result = array?.toJavaList(JSONObject::class.java)
        // A null array and an empty list both give EMPTY.
        if (result.isNullOrEmpty()) {
            continuation.resume(SearchState.EMPTY)
        } else {
            continuation.resume(SearchState.FIND(result))
        }
    }

}
