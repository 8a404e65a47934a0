/*
 * Runs a friend application end to end through the real screens on a fresh ImSession. Alice opens
 * Bob's profile and sends the application from its dialog, and the server then reports her status
 * with Bob as 0. Bob then logs in on the same session, long-presses Alice's row on the
 * applications screen and confirms, after which his status with Alice is -1. Each step polls with
 * waitFor, which idles the main looper between checks, because the client answers through
 * callbacks.
 */
package cn.jalroren.axchat.ui.contact

import android.content.Intent
import android.view.View
import android.widget.ListView
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.FriendsActivity
import cn.jalroren.axchat.activity.FriendsApplyActivity
import cn.jalroren.axchat.activity.UserInfoActivityKt
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.ui.group.ImSession
import cn.jalroren.axchat.ui.group.clickText
import cn.jalroren.axchat.ui.group.clickable
import cn.jalroren.axchat.ui.group.contactView
import cn.jalroren.axchat.ui.group.dialogView
import cn.jalroren.axchat.ui.group.nameOf
import cn.jalroren.axchat.ui.group.row
import cn.jalroren.axchat.ui.group.waitFor
import cn.jalroren.axchat.viewmodel.UserInfoViewModel.FriendState
import androidx.compose.ui.semantics.SemanticsActions
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import torrirex.FriendApi

/** A friend application sent from the profile's dialog, then deleted on the applications screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class FriendApplyJobsTest {

    private lateinit var s: ImSession

    @Before
    fun setUp() {
        // With the choreographer paused, frame callbacks run only as the main looper's clock
        // advances, which waitFor does 20 ms at a time.
        ShadowChoreographer.setPaused(true)
        s = ImSession()
    }

    @After
    fun tearDown() = s.stop()

    @Test
    fun applyFromTheProfileDialogThenDeleteTheApplication() {
        s.logIn("alice", "pw1")
        val profile = Robolectric.buildActivity(UserInfoActivityKt::class.java, Intent().putExtra("userId", s.bob)).setup().get()
        // The profile loads the friend state asynchronously, so the add button is pressed only
        // once the state reads IsNotFriend.
        waitFor { profile.userInfoViewModel.friendState.value == FriendState.IsNotFriend }
        clickText(profile.window.decorView, profile.getString(R.string.add_friend))
        clickText(dialogView(), profile.getString(R.string.send))
        waitFor { status(s.bob) == 0 }

        s.logIn("bob", "pw2")
        val applies = Robolectric.buildActivity(FriendsApplyActivity::class.java).setup().get()
        waitFor { clickable(applies.window.decorView, "Alice") != null }
        // clickText fires only OnClick, so the row's long-click action is invoked directly.
        clickable(applies.window.decorView, "Alice")!!.config[SemanticsActions.OnLongClick].action!!.invoke()
        clickText(dialogView(), applies.getString(R.string.confirm))
        waitFor { status(s.alice) == -1 }
    }

    /** The current user's friend status with [other] on the server: 1 friends, 0 applied, -1 none. */
    private fun status(other: String) = s.call<JSONObject?> { FriendApi.getFriendStatus(other, it) }!!.getIntValue("status")
}
