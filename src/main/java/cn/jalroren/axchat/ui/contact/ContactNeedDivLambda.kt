/*
 * Decides whether a row gets a divider. It returns true for indices 0 through size - 2, so with 4
 * items only indices 0–2 get one.
 */
package cn.jalroren.axchat.ui.contact

import com.alibaba.fastjson.JSONObject

class ContactNeedDivLambda(
    private val index: Int,
    private val allList: List<JSONObject>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // 最后一个不需要下划线
        return index >= 0 && index < allList.size - 1
    }
}
