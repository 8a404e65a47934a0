/*
 * Holds search results split into groups, messages and contacts, each kept as raw fastjson
 * objects.
 */
package cn.jalroren.axchat.data

import com.alibaba.fastjson.JSONObject

data class SearchAllData(
    val groups: List<JSONObject>,
    val messages: List<JSONObject>,
    val contacts: List<JSONObject>
)
