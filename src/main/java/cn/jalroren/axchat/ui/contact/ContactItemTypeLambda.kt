/*
 * Maps an index to its JSONObject's "type" string, which is null when that field is absent.
 */
package cn.jalroren.axchat.ui.contact

import com.alibaba.fastjson.JSONObject

class ContactItemTypeLambda(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return (items[i] as JSONObject).getString("type")
    }

}
