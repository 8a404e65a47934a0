/*
 * Drives a friend request from start to finish against a local ImServer with two users, switching
 * the app's log-in between them. setUp writes the server's settings file and loads the app config
 * before any log-in. The test logs in as Alice and applies from Bob's profile, logs in as Bob to
 * agree, then logs in as Alice again. Each step polls view-model state or screen content through
 * waitFor.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.ui.group.clickable
import android.content.Intent
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.viewmodel.UserInfoViewModel
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.imserver.ImServer
import torrirex.ResponseCallback
import java.io.File

/**
 * Alice asks Bob to be friends from his profile; Bob finds the application on his applications
 * screen and agrees; Alice's view of Bob's profile then says they are friends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class FriendsApplyActivityTest {

    private lateinit var server: ImServer

    @Before
    fun setUp() {
        server = ImServer().start(0)
        server.addUser("alice", "pw1", "Alice")
        server.addUser("bob", "pw2", "Bob")
        // The settings file is written before loadConfig runs, so the config loaded here comes
        // from this server's serverJson.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "axchat")
        dir.mkdirs()
        File(dir, "server.json").writeText(server.serverJson())
        runBlocking { AppRepository.loadConfig() }
    }

    @After
    fun tearDown() {
        server.stop()
        // Clears the global Koin context so a later test does not find one already started.
        stopKoin()
    }

    @Test
    fun applyFromProfileThenAgreeOnTheApplicationsScreen() {
        val bobId = server.userIdOf("bob")
        logIn("alice", "pw1")
        val profile = Robolectric.buildActivity(UserInfoActivityKt::class.java, Intent().putExtra("userId", bobId)).setup().get()
        // The status must settle on IsNotFriend before anything is sent, so the ApplySent check
        // below can only pass because of the new application.
        profile.userInfoViewModel.requestFriendStatus(bobId)
        waitFor { profile.userInfoViewModel.friendState.value == UserInfoViewModel.FriendState.IsNotFriend }
        SendApply(profile, bobId)("Alice here")
        // The application is posted in the background: ask again until the server has it.
        waitFor {
            // The second operand runs only while the state is not yet ApplySent: it asks the
            // server again and yields false, so waitFor keeps polling.
            profile.userInfoViewModel.friendState.value == UserInfoViewModel.FriendState.ApplySent ||
                false.also { profile.userInfoViewModel.requestFriendStatus(bobId) }
        }

        logIn("bob", "pw2")
        val applies = Robolectric.buildActivity(FriendsApplyActivity::class.java).setup().get()
        waitFor { clickable(applies.window.decorView, "Agree") != null }
        clickable(applies.window.decorView, "Agree")!!.config[SemanticsActions.OnClick].action!!.invoke()

        // The profile activity built while Alice was logged in is reused; once she logs in again
        // its status is re-requested until it reads IsFriend.
        logIn("alice", "pw1")
        waitFor {
            profile.userInfoViewModel.friendState.value == UserInfoViewModel.FriendState.IsFriend ||
                false.also { profile.userInfoViewModel.requestFriendStatus(bobId) }
        }
        assertEquals(UserInfoViewModel.FriendState.IsFriend, profile.userInfoViewModel.friendState.value)
    }

    /**
     * Returns only after onSuccess; a failed log-in never sets done, so waitFor ends in an
     * AssertionError after 30 seconds.
     */
    private fun logIn(account: String, password: String) {
        var done = false
        LoginClientKt.login(account, password, object : ResponseCallback<JSONObject> {
            override fun onSuccess(data: JSONObject?) {
                done = true
            }
        })
        waitFor { done }
    }


    /**
     * Idles the main looper, then tests condition, then sleeps 25 ms, for up to 30 seconds of
     * wall-clock time, which is at most about 1200 rounds. Because condition runs after each idle,
     * work posted to the main thread is finished before it is read.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }
}
