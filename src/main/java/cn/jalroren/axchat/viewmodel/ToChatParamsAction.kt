/*
 * Fills the navigation bundle for opening a chat: the formatted url first, then each entry of the
 * conversation's optional "webviewSetting" JSON object.
 */
package cn.jalroren.axchat.viewmodel

import com.alibaba.fastjson.JSONObject

import torrirex.BundleBuilder
import torrirex.ConversationInfo

import xyz.garvotro.router.put

internal class ToChatParamsAction(
    private val formattedUrl: String,
    private val conversation: ConversationInfo,
): (BundleBuilder) -> Unit {
    override fun invoke(imNavParams: BundleBuilder) {
        imNavParams.put("url", formattedUrl)
        (conversation.ext.get("webviewSetting") as? JSONObject)?.run { entries.forEach { imNavParams.put(it.key, it.value) } }
    }
}
