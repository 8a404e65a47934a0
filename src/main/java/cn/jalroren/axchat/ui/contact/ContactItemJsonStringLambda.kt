package cn.jalroren.axchat.ui.contact

import com.alibaba.fastjson.JSONObject

/**
 * 将 JSONObject 转成字符串作为列表项的 key
 */
val ContactItemJsonStringLambda: (Int, JSONObject) -> String = { _, item ->
    item.toJSONString()
}
