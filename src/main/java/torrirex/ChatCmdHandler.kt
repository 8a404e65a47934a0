package torrirex

import cn.jalroren.axchat.DataBase
import cn.jalroren.axchat.data.Conversation
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.ui.service.message.dao.MessageDao
import cn.jalroren.axchat.ui.service.message.pojo.Message
import android.content.Intent
import android.net.Uri
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.MainActivityKt
import cn.jalroren.axchat.activity.message.ChatActivity
import cn.jalroren.axchat.push.common.NotificationUtils
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import java.util.Date

/**
 * Stores a CHAT message that came over the IM socket: the message through MessageDao, marked sent
 * (it came from the server), and its conversation through the app's DataBase (ConversationDao).
 * The conversation is the group for group messages, else the other user; a message from someone
 * else adds one to its unread count; unless its chat is on screen, it is also posted as a
 * notification that opens the chat. Runs on the caller's thread, which must not be the main one.
 */
class ChatCmdHandler : ChatMessageHandler {

    private val dataBase: DataBase by KoinJavaComponent.inject(DataBase::class.java)

    override fun handler(cmd: ChatBody): Any? {
        MessageDao.getInstance().saveOrUpdate(Message.parse(cmd).apply { status = 1 })
        val mine = cmd.fromId != null && cmd.fromId == UserConstants.USER_INFO?.id
        val byPeer = cmd.conversationType != "GROUP" && !mine
        val toId = (if (byPeer) cmd.fromId else cmd.toId) ?: return null
        val toName = if (byPeer) cmd.fromName else cmd.toName
        val time = cmd.sendTime ?: Date()
        val unread = if (mine) 0L else 1L
        val dao = dataBase.conversationDao()
        val unreadNow = runBlocking {
            val old = dao.getConversationByToId(toId)
            if (old == null) {
                dao.add(
                    Conversation(
                        conversationType = cmd.conversationType, toId = toId, toName = toName,
                        isDeleted = 0, toAvatar = null, lastMessageId = null, lastUpdateTime = time,
                        unreadCount = unread, isTop = 0, isNotDisturb = 0,
                        secretLevel = cmd.secretLevel, secretLevelName = null, departmentName = null,
                        disableChat = 0, isEnableDisablePrivateChat = 0, isEnableDisableForward = 0,
                        roughDraft = null
                    )
                )
            } else {
                dao.updateConversation(
                    old.copy(
                        toName = toName ?: old.toName, isDeleted = 0, lastUpdateTime = time,
                        unreadCount = (old.unreadCount ?: 0L) + unread
                    )
                )
            }
            (old?.unreadCount ?: 0L) + unread
        }
        if (!mine) notifyUnlessOpen(cmd, toId, toName, unreadNow)
        return null
    }

    private fun notifyUnlessOpen(cmd: ChatBody, toId: String, title: String?, unreadCount: Long) {
        val app = AppContext.app ?: return
        val open = ActivityUtils.getTopActivity() is ChatActivity && AppState.getCurrentConversation()?.toId == toId
        if (open) return
        val conversation = ConversationInfo().apply {
            conversationType = cmd.conversationType; this.toId = toId; toName = title
        }
        // The notification opens the main screen, which opens the chat (MainViewModel.processPushIntent).
        val intent = Intent(app, MainActivityKt::class.java).setAction("cn.jalroren.axchat.chat")
            .setData(Uri.parse("push://cn.jalroren.axchat.chat/chat"))
        val text = cmd.content?.get("text") as? String ?: "[${cmd.content?.get("type") ?: ""}]"
        with(NotificationUtils) {
            app.notify(
                toId, cmd.conversationType ?: "PRIVATE", "message", title ?: "", text, R.drawable.app_icon,
                intent = intent, unreadCount = unreadCount, conversationInfo = JSON.toJSONString(conversation)
            )
        }
    }
}
