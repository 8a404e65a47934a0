/*
 * Writes two conversations to a Room database file, closes it, then reopens the same file to check
 * that rows come back by listing, by type and by toId, and that an update and a delete are seen.
 * Main-thread queries are allowed so the DAO calls can run on the test's own thread inside
 * runBlocking.
 */
package cn.jalroren.axchat

import androidx.room.Room
import cn.jalroren.axchat.data.Conversation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DataBaseTest {

    /**
     * Only toId, type and name vary; the set date lets the read-back compare an exact time.
     */
    private fun conversation(toId: String, type: String, name: String) = Conversation(
        conversationType = type, toId = toId, toName = name, isDeleted = 0, toAvatar = null,
        lastMessageId = null, lastUpdateTime = Date(1_700_000_000_000), unreadCount = 2, isTop = 0,
        isNotDisturb = 0, secretLevel = null, secretLevelName = null, departmentName = null,
        disableChat = 0, isEnableDisablePrivateChat = 0, isEnableDisableForward = 0, roughDraft = null
    )

    @Test
    fun conversationsPersistAndComeBackByIdAndType() = runBlocking {
        val file = "axchat_test_db"
        val context = RuntimeEnvironment.getApplication()
        // Deleting first keeps rows from an earlier run out of the lists checked below.
        context.deleteDatabase(file)
        val db = Room.databaseBuilder(context, DataBase::class.java, file).allowMainThreadQueries().build()
        db.conversationDao().add(conversation("u2", "PRIVATE", "Bob"), conversation("g1", "GROUP", "Team"))
        db.close()

        // A new connection to the same file sees what the first one wrote.
        val again = Room.databaseBuilder(context, DataBase::class.java, file).allowMainThreadQueries().build()
        val dao = again.conversationDao()
        // The expected list is in insertion order, so this also pins the order getAll emits;
        // first() takes one emission of the Flow.
        assertEquals(listOf("u2", "g1"), dao.getAll().first().map { it.toId })
        assertEquals(listOf("Team"), dao.getByConversationType("GROUP").first().map { it.toName })
        val bob = dao.getConversationByToId("u2")!!
        assertEquals(Date(1_700_000_000_000), bob.lastUpdateTime)

        // copy changes only roughDraft, so the row is found again by the same toId below.
        dao.updateConversation(bob.copy(roughDraft = "draft"))
        assertEquals("draft", dao.getConversationByToId("u2")?.roughDraft)
        dao.delete(bob)
        assertNull(dao.getConversationByToId("u2"))
        again.close()
    }
}
