package cn.jalroren.axchat.ui.contact

import com.alibaba.fastjson.JSONObject

/**
 * 以 JSONObject 的 hashCode 作为列表项的 key
 */
val ContactItemHashLambda: (Int, JSONObject) -> Int = { _, item ->
    item.hashCode()
}
