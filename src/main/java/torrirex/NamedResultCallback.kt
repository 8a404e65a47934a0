/*
 * Resumes a suspended message search with only the entries whose "toName" is present and
 * non-empty. Failures resume with ERROR. Both paths resume only while the continuation is still
 * active.
 */
package torrirex

import cn.jalroren.axchat.data.SearchState
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class NamedResultCallback(private val continuation: CancellableContinuation<SearchState>) :
    ResponseCallback<JSONArray> {
    override fun onFail(e: DDOkHttpException?) {
        e?.printStackTrace()
        // A null exception returns without resuming.
        val exception = e ?: return
        if (continuation.isActive) {
            continuation.resume(SearchState.ERROR(exception))
        }
    }

    override fun onSuccess(array: JSONArray?) {
        // keep only entries that carry a non-empty "toName"
        val result = array?.toJavaList(JSONObject::class.java)?.mapNotNull {
            // mapNotNull drops an entry when this expression yields null.
            if ((it.get("toName") as String?).isNullOrEmpty() == false) it else null
        }
        if (continuation.isActive) {
            // This is also EMPTY when filtering removed everything, for example three entries that
            // all lack toName.
            if (result?.isNotEmpty() == true) {
                continuation.resume(SearchState.FIND(result))
            } else {
                continuation.resume(SearchState.EMPTY)
            }
        }
    }

}
