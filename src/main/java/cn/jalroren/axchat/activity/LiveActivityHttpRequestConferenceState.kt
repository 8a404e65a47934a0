/*
 * Fetches a conference's info and publishes the outcome as the producer's ConferenceState: a
 * failure holding the error message, or a success holding the title and member user ids.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.ProduceStateScope
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONObject
import torrirex.ConferenceApi
import torrirex.ResponseCallback

internal fun ProduceStateScope<ConferenceState>.loadConferenceState(conferenceId: String) {
    ConferenceApi.getInfo(conferenceId, object : ResponseCallback<JSONObject> {
        override fun onFail(e: DDOkHttpException?) {
            super.onFail(e)
            // If e or its message is null, calling toString on that null yields the text "null",
            // so this string is never null.
            this@loadConferenceState.value = ConferenceState.Failure2(e?.message.toString())
        }

        override fun onSuccess(data: JSONObject?) {
            this@loadConferenceState.value = ConferenceState.Success(
                title = data
                    ?.getString("title")
                    ?: "",
                users = data
                    ?.getJSONArray("users")
                    ?.toJavaList(JSONObject::class.java)
                    ?.map {
                        it.getString("userId")
                    }
                    ?.filter {
                        // Users with a missing or empty userId are dropped, and a missing users
                        // array gives an empty list.
                        !it.isNullOrEmpty()
                    }
                    ?: emptyList()
            )
        }
    })
}
