/*
 * Starts a service for Alice, signed in through the SignedInAlice helper, then has the server
 * produce an event from Bob and waits for the service's visible effect. Before starting the
 * service, each test reads the subscriber count of the socket flow that service listens on. It
 * then waits until the count rises, so the event is sent only once the service is collecting. The
 * reminder test checks the service's own showList and remindList; the notification test checks
 * what the notification manager holds.
 */
package cn.jalroren.axchat.remind

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import cn.jalroren.axchat.SignedInAlice
import cn.jalroren.axchat.SignedInAlice.Companion.waitFor
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.ui.service.MessageNotifyService
import com.alibaba.fastjson.JSON
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** Reminders and message notifications for Alice, signed in on the IM server on 127.0.0.1, from Bob. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class RemindAndNotifyTest {
    private lateinit var im: SignedInAlice

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        im = SignedInAlice()
    }

    @After
    fun tearDown() = im.stop()

    @Test
    fun bobsReminderIsShownAsABanner() {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup() // the screen the banner goes over
        // Collectors already on the flow before the service starts; the wait below needs a rise
        // above this number.
        val listeners = im.socket.receivedQueue.subscriptionCount.value
        // Start flags 0 and start id 1.
        val service = Robolectric.buildService(RemindManagerService::class.java).create().startCommand(0, 1).get()
        waitFor { im.socket.receivedQueue.subscriptionCount.value > listeners } // the service listens

        // remind returns one id per recipient; with Alice alone, single() takes hers.
        val id = im.server.remind(im.bob, listOf(im.alice), "Please sign the minutes", "PRIVATE", im.bob, null).single()
        // showList marks a reminder as displayed; remindList holds its data.
        waitFor { service.showList[id] == true }
        val shown = service.remindList[id]!!
        assertEquals(listOf("Bob", "Please sign the minutes"), listOf(shown.createUserName, shown.content["text"]))
    }

    @Test
    fun aMessageWhoseChatIsNotOpenIsPostedAsANotification() {
        val app = RuntimeEnvironment.getApplication()
        // Without this grant the app may not post notifications on SDK 35.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The notification service listens on the raw-string queue, not receivedQueue.
        val listeners = im.socket.receiveStrQueue.subscriptionCount.value
        Robolectric.buildService(MessageNotifyService::class.java).create().startCommand(0, 1)
        waitFor { im.socket.receiveStrQueue.subscriptionCount.value > listeners } // the service listens

        val hello = mapOf(
            "type" to "CHAT", "cid" to "c-1", "conversationType" to "PRIVATE", "toId" to im.alice,
            "content" to mapOf("type" to "TEXT", "text" to "Lunch at noon?")
        )
        im.call("/api/chat/send", JSON.toJSONString(hello), token = im.login("bob", "pw2"))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitFor { notifications.allNotifications.any { it.channelId == "message" } }
        val posted = shadowOf(notifications.allNotifications.single { it.channelId == "message" })
        // The title is the sender's name and the text is the message text.
        assertEquals(listOf("Bob", "Lunch at noon?"), listOf(posted.contentTitle, posted.contentText))
    }
}
