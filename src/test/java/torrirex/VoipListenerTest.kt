/*
 * Checks that a conference kick notice removes the room from AppRepository.conferences only when
 * the kick names the signed-in user. The check runs through both NOTICE receivers:
 * VoipListener.onReceive, run under runBlocking, and ConferenceMessageHandler.handler. Each pass
 * adds room1, checks that a kick of carol leaves it listed, then checks that a kick of alice
 * empties the list.
 */
package torrirex

import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.repo.AppRepository
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class VoipListenerTest {

    /**
     * The signed-in user, the conference list and the Koin context are global, so each is cleared
     * here to keep a later test from seeing this one's state.
     */
    @After
    fun tearDown() {
        UserConstants.USER_INFO = null
        AppRepository.conferences.clear()
        stopKoin()
    }

    /**
     * Builds a chatroom NOTICE from bob to room1 whose content asks to kick targetId out of
     * conference room1.
     */
    private fun kick(targetId: String) = ChatBody().apply {
        type = "NOTICE"; conversationType = "CHATROOM"; fromId = "bob"; toId = "room1"
        content = mutableMapOf<String, Any>("action" to "conference.kick", "conferenceId" to "room1", "targetId" to targetId)
    }

    @Test
    fun aKickOfAnotherMemberKeepsTheConferenceListedAndOneOfTheUserDropsIt() {
        // alice is the signed-in user, so only a kick whose targetId is "alice" concerns her.
        UserConstants.USER_INFO = UserInfo().apply { id = "alice" }
        // The main screen's VoipManager and, with keep-alive on, MessageNotifyService's CmdManager hand NOTICEs on.
        val handlers = listOf<(ChatBody) -> Unit>({ runBlocking { VoipListener.onReceive(it) } }, { ConferenceMessageHandler().handler(it) })
        for (handle in handlers) {
            // room1 is added again on each pass because the previous pass ends with the list
            // empty.
            AppRepository.conferences.add(JSONObject(mapOf("id" to "room1")))
            handle(kick("carol"))
            assertEquals(listOf("room1"), AppRepository.conferences.map { it.getString("id") })
            handle(kick("alice"))
            // An empty list equals any other empty list, so this passes only when no JSONObject is
            // left.
            assertEquals(emptyList<String>(), AppRepository.conferences)
        }
    }
}
