/*
 * Tests the organisation tree and friends screens against the server held by ImSession, opening
 * each activity with the intent the program would use. Before each test the Choreographer is
 * paused and a new ImSession is built; after it, the session is stopped. The tree test walks from
 * the company to its department and on to a user, reading rows through the list's adapter. The
 * friends test switches the signed-in user between Bob and Alice with logIn, so each screen and
 * the final server check run as the user they belong to.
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

/**
 * Organisation tree and friends, each screen opened as the program opens it, on the IM server stand-in.
 * (A class runs in one JVM, and Compose's frame clock does not outlive a test there: one Compose job a class.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class ContactJobsTest {

    private lateinit var s: ImSession

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        s = ImSession()
    }

    @After
    fun tearDown() = s.stop()

    @Test
    fun organisationTreeListsDepartmentsThenUsersAndOpensAUser() {
        s.logIn("alice", "pw1")
        // As a tap on a company row of the contacts tab opens it (ContactSelectLambda).
        val tree = Robolectric.buildActivity(ContactActivity::class.java, Intent().putExtra("itemId", s.org)
            .putExtra("itemType", "department").putExtra("title", "Org").putExtra("activityType", "3")
            .putExtra("contactBar", "[{\"name\":\"Org\",\"id\": \"${s.org}\"}]")).setup().get()
        val list = contactView<ListView>(tree, R.id.contact_recycler)
        // Each level is awaited by its row count: one department under the company, then two users
        // under Dev.
        waitFor { list.adapter?.count == 1 }
        assertEquals("Dev", nameOf(list.adapter.getItem(0)))
        row(list.adapter, list) { nameOf(it) == "Dev" }.performClick()
        waitFor { list.adapter?.count == 2 }
        assertEquals(setOf("Bob", "Carol"), (0 until 2).map { nameOf(list.adapter.getItem(it)) }.toSet())
        row(list.adapter, list) { nameOf(it) == "Bob" }.performClick()
        // Tapping a user row starts UserInfoActivityKt with that user's id as userId.
        val opened = shadowOf(tree).nextStartedActivity
        assertEquals(UserInfoActivityKt::class.java.name, opened.component?.className)
        assertEquals(s.bob, opened.getStringExtra("userId"))
    }

    @Test
    fun friendsListShowsAFriendUntilTheProfileDeletesIt() {
        s.server.makeFriends(s.alice, s.bob)
        s.logIn("bob", "pw2")
        val friends = Robolectric.buildActivity(FriendsActivity::class.java).setup().get()
        clickText(friends.window.decorView, "Alice")
        assertEquals(s.alice, shadowOf(friends).nextStartedActivity.getStringExtra("userId"))

        s.logIn("alice", "pw1")
        val profile = Robolectric.buildActivity(UserInfoActivityKt::class.java, Intent().putExtra("userId", s.bob)).setup().get()
        // The delete button is pressed only once the profile's view model reports IsFriend, and
        // the deletion then needs the confirm button of the dialog that follows.
        waitFor { profile.userInfoViewModel.friendState.value == FriendState.IsFriend }
        clickText(profile.window.decorView, profile.getString(R.string.delete_friend))
        clickText(dialogView(), profile.getString(R.string.confirm))
        // The final check runs signed in as Bob and polls his friend list until Alice is gone, so
        // the deletion made from Alice's profile must show on Bob's side too.
        s.logIn("bob", "pw2")
        waitFor { s.call<JSONArray> { FriendApi.getAllFriends(it) }.none { (it as JSONObject).getString("id") == s.alice } }
    }
}
