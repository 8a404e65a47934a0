/*
 * Bridges the department tree HTTP callback into a suspended coroutine, resuming with the parsed
 * JSON objects on success and with an empty list after logging the error on failure.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.runtime.mutableStateListOf
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.ResponseCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DepartmentTreeCallback(private val continuation:CancellableContinuation<List<JSONObject>>):ResponseCallback<JSONArray> {
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        LogServer.error(e)
        // Skips resuming when the coroutine has been cancelled or already resumed.
        if (continuation.isActive) {
            continuation.resume(mutableStateListOf())
        }
    }

    override fun onSuccess(result: JSONArray?) {
        // A null body is treated as an empty array.
        val data = result ?: JSONArray()
        val toList: List<JSONObject> = data.toJavaList<JSONObject>(
            JSONObject::class.java
        ) ?: emptyList()
        if (continuation.isActive) {
            continuation.resume(toList)
        }
    }
}
