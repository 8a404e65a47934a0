/*
 * Compares the captured index with data.size - 1. In a list of 3, only index 2 returns true.
 */
package cn.jalroren.axchat.ui.contact

import com.alibaba.fastjson.JSONObject

class ContactIsLastLambda(
    private val index: Int,
    private val data: List<JSONObject>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return index == data.size - 1
    }
}
