/*
 * Turns downloaded config bytes into a string and merges that JSON with the current user's
 * server-side config. transformConfig fails on null bytes and otherwise decodes them. mergeConfig
 * then parses the string, fetches the user's config through a callback bridged into a suspend
 * call, and combines the two with jsonMerge.
 */
package cn.jalroren.axchat.interfaces

import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.utils.jsonMerge
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import torrirex.ResponseCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

interface TransformConfigService {

    suspend fun transformConfig(byteArray: ByteArray?): Result<String>

    /**
     * A null config returns an empty object without fetching user info. A failed fetch or a null
     * parse result is replaced by an empty object, so jsonMerge always gets two non-null inputs.
     */
    suspend fun mergeConfig(config: String?): JSONObject? {
        if (config == null) return JSONObject()
        val userInfoConfig = requestUserInfoConfig() ?: JSONObject()
        val configJson = JSON.parseObject(config) ?: JSONObject()
        return jsonMerge(userInfoConfig, configJson)
    }

    // Resumes with null when the user info request fails.
    private suspend fun requestUserInfoConfig(): JSONObject? = suspendCancellableCoroutine { continuation ->
        LoginClientKt.getCurrentUserInfo(object : ResponseCallback<JSONObject> {
            override fun onSuccess(info: JSONObject?) {
                // Checked so that a callback arriving after cancellation, or a repeated callback,
                // does not resume the continuation again.
                if (continuation.isActive) {
                    // Only the nested "config" object is passed on; a null info or a missing key
                    // resumes with null.
                    continuation.resume(info?.getJSONObject("config"))
                }
            }

            override fun onFail(e: DDOkHttpException?) {
                super.onFail(e)
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        })
    }

    companion object {
        operator fun invoke(): TransformConfigService = object : TransformConfigService {
            override suspend fun transformConfig(byteArray: ByteArray?): Result<String> {
                if (byteArray == null) {
                    // Null input becomes a failure carrying a bare Throwable with no message.
                    return Result.failure(Throwable())
                }
                // Decodes with the platform default charset, which is UTF-8 on Android.
                return Result.success(String(byteArray))
            }
        }
    }
}
