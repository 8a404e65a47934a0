package cn.jalroren.axchat.viewmodel

import android.content.Context
import android.content.Intent
import torrirex.ConversationInfo

/**
 * Opens the profile of the other side of a private conversation (used by the
 * conversation menu of MessageViewModel).
 */
object UserInfoHandler {
    fun open(context: Context, conversation: ConversationInfo) {
        val intent = Intent().setClassName(context, "cn.jalroren.axchat.activity.UserInfoActivity")
            .putExtra("userId", conversation.toId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
