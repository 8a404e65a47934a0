/*
 * Resumes the waiting department users request with the parsed JSON objects, or with an empty list
 * on failure, without logging, so a failed users request still lets the tree request run.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.mutableStateListOf
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.ResponseCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DepartmentUsersCallback(private val continuation:CancellableContinuation<List<JSONObject>>):ResponseCallback<JSONArray> {
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        // Guards against resuming a coroutine that is no longer active.
        if (continuation.isActive) {
            continuation.resume(mutableStateListOf())
        }
    }

    override fun onSuccess(result: JSONArray?) {
        // A null body becomes an empty list.
        val list: List<JSONObject> = (result ?: JSONArray()).toJavaList<JSONObject>(
            JSONObject::class.java
        ) ?: emptyList()
        if (continuation.isActive) {
            continuation.resume(list)
        }
    }
}
