/*
 * Feeds four chat messages through ChatCmdHandler, with alice as the current user and an in-memory
 * Room database provided by Koin. It then reads back the conversation rows and bob's message
 * history. Only messages that arrive from someone else raise a conversation's unread count.
 */
package torrirex

import androidx.room.Room
import cn.jalroren.axchat.DataBase
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.ui.service.message.dao.MessageDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.xutils.x

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ChatCmdHandlerTest {

    @After
    fun tearDown() {
        // Stopping Koin lets the next test call startKoin again, which throws while a context is
        // still running.
        stopKoin()
        // Clears the static current user so it does not leak into later tests in the same JVM.
        UserConstants.USER_INFO = null
    }

    /**
     * The message type is always CHAT and the content is always text. The sender's name is its id
     * with a capital first letter, so bob is sent as Bob, and the cid is the id with a c- prefix.
     */
    private fun chat(id: String, type: String, from: String, to: String, toName: String) = ChatBody().apply {
        this.id = id; cid = "c-$id"; this.type = "CHAT"; conversationType = type
        fromId = from; fromName = from.replaceFirstChar { it.uppercase() }; toId = to; this.toName = toName
        content = mutableMapOf<String, Any>("type" to "TEXT", "text" to "text $id")
    }

    @Test
    fun receivedMessagesAreStoredAndCountAsUnreadOnlyWhenFromOthers() {
        val app = RuntimeEnvironment.getApplication()
        x.Ext.init(app)
        // allowMainThreadQueries is needed because the handler queries on the test thread.
        val db = Room.inMemoryDatabaseBuilder(app, DataBase::class.java).allowMainThreadQueries().build()
        // Any code that resolves DataBase through Koin gets this in-memory instance.
        startKoin { modules(module { single { db } }) }
        // The current user decides which messages count as coming from others.
        UserConstants.USER_INFO = UserInfo().apply { id = "alice" }
        val handler = ChatCmdHandler()

        handler.handler(chat("m1", "PRIVATE", "bob", "alice", "Alice"))
        handler.handler(chat("m2", "PRIVATE", "bob", "alice", "Alice"))
        handler.handler(chat("m3", "PRIVATE", "alice", "bob", "Bob"))
        handler.handler(chat("m4", "GROUP", "bob", "g1", "Team"))

        // Private messages file under the other user whichever way they went; group ones under the group.
        val bob = db.conversationDao().getConversationByToId("bob")!!
        // m1 and m2 from bob count 2 unread, and m3 from alice adds none. The name Bob comes from
        // the received messages' sender name.
        assertEquals(listOf("Bob", 2L), listOf(bob.toName, bob.unreadCount))
        val team = db.conversationDao().getConversationByToId("g1")!!
        // m4 gives group g1 one unread, named by the message's toName.
        assertEquals(listOf("Team", 1L), listOf(team.toName, team.unreadCount))
        val rows = MessageDao.getInstance().getHistoryMessages("bob", "PRIVATE")
        assertEquals(setOf("m1", "m2", "m3"), rows.map { it["id"] }.toSet())
        // Both directions of the private chat are stored, all with status 1.
        assertEquals(setOf(1), rows.map { it["status"] }.toSet())
    }
}
