/*
 * Builds a ConversationInfo from a notification's content map by copying the nested conversation's
 * type, receiver name and receiver id, and adding the message id to ext only when it exists.
 */
package torrirex

import cn.jalroren.axchat.ui.dialog.NotificationDingDialog.NotificationModel

fun setConversation(notificationModel: NotificationModel): ConversationInfo {
    val content: Map<String, Any> = notificationModel.content

    val conversationInfo = ConversationInfo().apply {
        // Non-null cast: this throws if the entry is missing or is not a map, and its values are
        // not checked as strings.
        val conversation: Map<String, String> = content["conversation"] as Map<String, String>

        val receiveId = conversation["toId"]
        val receiveName = conversation["toName"]

        // A missing or non-string messageId becomes empty, so ext stays untouched.
        val messageId = content["messageId"] as? String ?: ""
        // 聊天类型
        conversationType = conversation["conversationType"]

        // 聊天名
        toName = receiveName

        // 接收者 ID
        toId = receiveId

        // 扩展字段
        if (messageId.isNotEmpty()) {
            ext["messageId"] = messageId
        }
    }

    return conversationInfo
}
