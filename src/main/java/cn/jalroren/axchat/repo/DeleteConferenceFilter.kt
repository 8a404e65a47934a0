package cn.jalroren.axchat.repo

import com.alibaba.fastjson.JSONObject

internal class DeleteConferenceFilter(private val conferenceId: String) :
        (JSONObject) -> Boolean {

    override fun invoke(data: JSONObject): Boolean {
        // A missing id is read as an empty string, not null.
        return (data.getString("id") ?: "") == conferenceId
    }
}
