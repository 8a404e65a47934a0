/*
 * Tests the main screen after a real log-in through MainUi: tab switching, the long-press menu on
 * a conversation, a conversation begun after log-in, and the QR log-in scan tool. Each class holds
 * its own MainUi, whose server and users exist before the test body, and stops the server and Koin
 * afterwards. Tests set up server data, log in with logInAndOpenMain, then poll the screen with
 * waitFor, since lists load asynchronously.
 */
package cn.jalroren.axchat.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.message.QrcodeActivity
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.base.fragment.WebViewFragment
import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.im.websocket.MessageType
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.viewmodel.MessageViewModel.ConversationStatus
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import torrirex.ConversationInfo

/** The main screen after log-in: its four tabs switch, and each shows its list from the IM server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class MainActivityKtTest {
    /**
     * One MainUi per test instance, so each test gets a fresh server with Alice and Bob already
     * friends.
     */
    private val ui = MainUi()

    @After
    fun tearDown() {
        ui.stop()
        stopKoin()
    }

    @Test
    fun tabsSwitchAndEachShowsItsList() {
        // Sent before log-in, so the conversation already exists when the Messages tab loads.
        ui.server.sendText(ui.bob, "PRIVATE", ui.alice, "hello Alice")
        ui.server.setUserDepartment(ui.alice, ui.server.addDepartment("Acme", null))
        val main = ui.logInAndOpenMain()
        // Text of whichever tab fragment is current, laid out first; empty while no fragment view
        // exists.
        val tab = { main.mainViewModel.clazzUtil.currentFragment?.view?.let { ui.shown(it) }.orEmpty() }
        ui.waitFor { listOf("Messages", "Contact", "Workbench", "Me").all { it in ui.texts(main) } }
        ui.waitFor { "Bob" in tab() && "hello Alice" in tab() }

        // click returns false when no clickable shows the label, so the assertion requires the tab
        // to be on screen now.
        assertTrue(ui.click(main, "Contact"))
        ui.waitFor { "Acme" in tab() }

        assertTrue(ui.click(main, "Workbench"))
        ui.waitFor {
            val web = main.mainViewModel.clazzUtil.currentFragment as? WebViewFragment
            web != null && shadowOf(web.webView).lastLoadedUrl.orEmpty().endsWith("/external/workbench/index.html")
        }

        assertTrue(ui.click(main, "Me"))
        ui.waitFor { "Alice" in tab() }
    }
}

/** The conversation list's long-press menu: "Check user info" opens the other side's profile. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class ConversationMenuUserInfoTest {
    private val ui = MainUi()

    @After
    fun tearDown() {
        ui.stop()
        stopKoin()
    }

    @Test
    fun checkUserInfoOpensTheOtherSidesProfile() {
        ui.server.setUserPhone(ui.bob, "13900000001")
        ui.server.sendText(ui.bob, "PRIVATE", ui.alice, "hello Alice")
        val main = ui.logInAndOpenMain()
        // longClick is retried until Bob's row is on screen and accepts the long press; its menu
        // then holds Check user info.
        ui.waitFor { ui.longClick(main, "Bob") }
        ui.waitFor { ui.click(main, "Check user info") }
        // next fails unless the last activity started was UserInfoActivity, and builds it from
        // that intent.
        val info = ui.next(UserInfoActivity::class.java)
        ui.waitFor { listOf("Bob", "13900000001").all { it in ui.texts(info) } }
    }
}

/** A conversation that begins after log-in shows in the list, and its row keeps a preview after Alice answers. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class NewConversationTest {
    private val ui = MainUi()

    @After
    fun tearDown() {
        ui.stop()
        stopKoin()
    }

    @Test
    fun aConversationBegunAfterLogInShowsAndKeepsItsPreview() {
        val main = ui.logInAndOpenMain()
        val tab = { main.mainViewModel.clazzUtil.currentFragment?.view?.let { ui.shown(it) }.orEmpty() }
        // Taken right after log-in, while the current fragment is the Messages tab.
        val list = main.mainViewModel.clazzUtil.currentFragment!!.messageViewModel
        // Waits for an empty list and for Alice to be online, so Bob's message arrives live rather
        // than in the first load.
        ui.waitFor { list.conversationState.value is ConversationStatus.ConversationEmpty && ui.server.isOnline(ui.alice) }

        ui.server.sendText(ui.bob, "PRIVATE", ui.alice, "hello Alice")
        ui.waitFor { "Bob" in tab() && "hello Alice" in tab() }
        val bob = ConversationInfo().apply { toId = ui.bob; conversationType = "PRIVATE"; toName = "Bob" }
        // Alice answers through the app's own socket, with a text body built for the private
        // conversation with Bob.
        App.getInstance().getImSocket().sendObjMessage(ChatBody.ChatBodyFactory.createTextChatBody("hi Bob", bob), MessageType.Text)
        ui.waitFor { "hi Bob" in tab() }
    }
}

/** The list's add button opens the more tools that the config lists: Scan reads a QR log-in code, and the log-in is confirmed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class MoreToolsTest {
    private val ui = MainUi()

    @After
    fun tearDown() {
        ui.stop()
        stopKoin()
    }

    @Test
    fun theScanToolConfirmsAQrLogIn() {
        ui.server.setConfig("message", JsonParser.parseString("""{"params":{"moreToolContent":{"interfaces":[{"id":"scan","name":"Scan","icon":""}]}}}"""))
        // Reloaded after setConfig so the app sees the new tool list.
        runBlocking { AppRepository.loadConfig() }
        shadowOf(ui.app).grantPermissions(Manifest.permission.CAMERA)
        val main = ui.logInAndOpenMain()
        ui.waitFor { ui.clickDescribed(main, ui.app.getString(R.string.more_tools)) }
        // Scan's clickable is the icon beside its label, not the label itself.
        ui.waitFor { ui.clickBeside(main, "Scan") }
        // The camera scanner does not run on the JVM: it answers with the code it read.
        ui.waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        // A log-in on a desktop asked for the code.
        val code = ui.server.newQrcode("Desktop PC", "Windows 11", "192.168.1.20")
        // Answers the pending scanner request with RESULT_OK and the code under the quickie-value
        // extra.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("quickie-value", code))
        ui.waitFor { shadowOf(main).peekNextStartedActivity()?.component?.className == QrcodeActivity::class.java.name }
        // The server marks the code scanned once the app reports it, before the user confirms.
        assertEquals("scanned", ui.server.qrcodeStatus(code))

        val confirm = ui.next(QrcodeActivity::class.java)
        val rows = listOf(R.id.equipment_model, R.id.system_version, R.id.login_address).map { confirm.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Desktop PC", "Windows 11", "192.168.1.20"), rows)
        confirm.findViewById<View>(R.id.login_button).performClick()
        ui.waitFor { confirm.isFinishing }
        assertEquals("confirmed", ui.server.qrcodeStatus(code))
    }
}
