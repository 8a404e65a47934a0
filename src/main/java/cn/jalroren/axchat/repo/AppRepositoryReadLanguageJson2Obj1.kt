package cn.jalroren.axchat.repo

import com.alibaba.fastjson.JSONObject

/**
 * 空的 JSONObject 构建块
 */
private val languageJson2Obj: JSONObject.() -> Unit = {
}
