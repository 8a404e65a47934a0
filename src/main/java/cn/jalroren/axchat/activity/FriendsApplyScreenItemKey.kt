package cn.jalroren.axchat.activity

import com.alibaba.fastjson.JSONObject

/**
 * Content type of each row of the applications list: all rows are of one kind, so every index
 * gives null, as the list's default does.
 */
class FriendsApplyScreenItemKey(
    private val list: List<JSONObject>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
