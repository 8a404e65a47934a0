/*
 * Turns the MD5 reply from the server into the JSON object that
 * CaltemexTabViewFrg.getFileMd5FromServer hands to its result.
 */
package com.dream.dj.ui

import torrirex.HttpCallback
import torrirex.JsonUtils
import torrirex.PluginLog
import torrirex.StringUtils

import org.json.JSONObject

class FileMd5Callback(private val frg: CaltemexTabViewFrg,
                      private val result: (JSONObject) -> Unit) : HttpCallback<Any>() {
    /**
     * result is not called here, so compareMd5's latch gets no count from the server.
     */
    override fun fail(error: HttpCallback.Failure?) {

    }

    override fun success(o: Any?) {
        var result1 = JSONObject()
        // An empty body, a code other than "200" or a parse error all yield an empty object, so
        // every local MD5 then fails to match.
        if (StringUtils.isNotNullAndEmpty(o)) {
            try {
                val resultJson = JSONObject(o.toString())
                val code = JsonUtils.getString(resultJson, "code")
                val data = JsonUtils.getJSONObject(resultJson, "data")

                if ("200" == code) {
                    result1 = JsonUtils.getJSONObject(data, "md5")
                }
            } catch (e: Exception) {
                PluginLog.e(frg.TAG, "GetFileMD5TaskItem:" + e.message)
            }
        }
        result.invoke(result1)
    }
}
