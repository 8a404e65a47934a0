package cn.jalroren.axchat.ui.search

import android.content.Intent
import cn.jalroren.axchat.activity.MainUi
import cn.jalroren.axchat.activity.message.ChatActivity
import cn.jalroren.axchat.app.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Search, opened from the conversation list's search bar: a keyword finds a contact, a group and a message. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class SearchActivityKtTest : SearchJob() {
    @Test
    fun aKeywordFindsAContactAGroupAndAMessage() {
        ui.server.addUser("carol", "pw3", "Plan Carol")
        ui.server.addGroup(ui.alice, "Plan group", ui.bob)
        ui.server.sendText(ui.bob, "PRIVATE", ui.alice, "plan for Monday")
        val main = ui.logInAndOpenMain()
        ui.waitFor { ui.click(main, "Search") }
        val search = ui.next(SearchActivityKt::class.java)
        ui.waitFor { ui.type(search, "plan") }
        ui.waitFor { listOf("Plan Carol", "Plan group", "plan for Monday").all { it in ui.texts(search) } }
    }
}

/** Search's message results: a keyword with characters that a query string gives a meaning to reaches the server whole, and a tap on the found message opens its chat. (One Compose job a class.) */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class SearchOpensAFoundMessageTest : SearchJob() {
    @Test
    fun aFoundMessageOpensItsPrivateChat() {
        ui.server.sendText(ui.bob, "PRIVATE", ui.alice, "C++ course")
        val main = ui.logInAndOpenMain()
        ui.waitFor { ui.click(main, "Search") }
        val search = ui.next(SearchActivityKt::class.java)
        ui.waitFor { ui.type(search, "C++") }
        ui.waitFor { ui.click(search, "C++ course") }
        var chat: Intent? = null
        ui.waitFor { chat = shadowOf(ui.app).nextStartedActivity ?: chat; chat?.component?.className == ChatActivity::class.java.name }
        assertEquals(listOf(ui.bob, "PRIVATE"), listOf(chat!!.getStringExtra("clickToId"), chat!!.getStringExtra("conversationType")))
    }
}

/** The main screen with message search on, for one search job a class. */
abstract class SearchJob {
    protected val ui = MainUi(mapOf("isEnableSearchMessage" to "true"))

    @After
    fun tearDown() {
        ui.stop()
        stopKoin()
    }
}
