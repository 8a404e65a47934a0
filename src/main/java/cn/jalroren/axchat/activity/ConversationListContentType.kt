package cn.jalroren.axchat.activity

import com.alibaba.fastjson.JSONObject

/**
 * The content type of a row in the share screen's conversation list (used by
 * ConversationListLambda): the conversation's type, so person and group rows reuse their own kind.
 */
internal class ConversationListContentType(
    private val conversations: List<JSONObject>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = conversations[index].getString("conversationType")
}
