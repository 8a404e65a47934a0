/*
 * Removes every conference whose "id" string equals the given id.
 */
package cn.jalroren.axchat.repo

import com.alibaba.fastjson.JSONObject

private fun removeConference(id: String) =
    AppRepository.conferences.removeAll { it: JSONObject -> it.getString("id") == id }
