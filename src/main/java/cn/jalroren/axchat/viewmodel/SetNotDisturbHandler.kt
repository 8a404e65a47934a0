/*
 * Given the user status, this requests the opposite do-not-disturb value for the conversation. It
 * passes the status on to SetNotDisturbCallback, which applies the same toggle locally on success.
 */
package cn.jalroren.axchat.viewmodel

import android.content.Context
import cn.jalroren.axchat.im.ConversationClient
import com.alibaba.fastjson.JSONObject
import torrirex.ConversationInfo

internal class SetNotDisturbHandler(private val conversation: ConversationInfo,
                                    private val app: Context,
                                    private val model: MessageViewModel) : (JSONObject) -> Unit {
    override fun invoke(userStatus: JSONObject) {
        // An isNotDisturb of 1 sends 0; any other value sends 1.
        ConversationClient.setNotDisturb(conversation.toId, if (conversation.isNotDisturb == 1) 0 else 1, conversation.conversationType, SetNotDisturbCallback(conversation, app, model, userStatus))
    }
}
