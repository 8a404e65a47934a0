/*
 * Runs the group screens against a fresh ImSession, each screen built with the intent extras its
 * caller uses. Views are driven directly: adapter rows are made by getView and clicked, sticky
 * lists get item clicks on their wrapped ListView, and confirmDialog presses the last dialog's
 * positive button. A screen started by another is rebuilt from the recorded intent, so it gets the
 * extras the app set. Outcomes are checked by asking the server through the client's GroupApi
 * rather than by reading the UI.
 */
package cn.jalroren.axchat.ui.group

import android.content.Intent
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.MyGroupActivityKt
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.ui.contact.ContactActivity
import cn.jalroren.axchat.ui.view.pinyin.GroupInfoActivity
import cn.jalroren.axchat.ui.view.pinyin.TransferGroupOwnerActivity
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import se.emilsjolander.stickylistheaders.StickyListHeadersListView
import torrirex.AppState
import torrirex.DataStore
import torrirex.GroupApi

/** The group screens' jobs, each opened as the program opens it, against the IM server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class GroupJobsTest {

    private lateinit var s: ImSession

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        s = ImSession()
    }

    @After
    fun tearDown() = s.stop()

    /**
     * Pops the next intent started through the application, so each call consumes one recorded
     * start.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun createsAGroupWithMembersPickedFromTheOrganisationTree() {
        s.logIn("alice", "pw1")
        // With itemModel SELECT and activityType 1, the create button starts the screen that is
        // built next from nextStarted.
        val contact = Robolectric.buildActivity(ContactActivity::class.java, Intent()
            .putExtra("itemModel", "SELECT").putExtra("activityType", "1")).setup().get()
        val list = contactView<ListView>(contact, R.id.contact_recycler)
        // Opens one tree level per step: it waits until the first row is the step's name (Org at
        // the top, Dev once Org is open), then clicks that row.
        for (step in listOf("Org", "Dev")) {
            waitFor { list.adapter?.count ?: 0 > 0 && nameOf(list.adapter.getItem(0)) == if (step == "Org") "Org" else "Dev" }
            // The row view comes fresh from getView and is never attached to the list, so the
            // click works only through a listener the adapter sets on that view.
            row(list.adapter, list) { nameOf(it) == step }.performClick()
        }
        waitFor { (0 until list.adapter.count).any { nameOf(list.adapter.getItem(it)) == "Bob" } }
        // Ticking the check box, rather than clicking the row, picks Bob as an invitee.
        row(list.adapter, list) { nameOf(it) == "Bob" }.findViewById<android.view.View>(R.id.contact_check_box).performClick()
        contactView<android.view.View>(contact, R.id.contact_create_group).performClick()

        val create = Robolectric.buildActivity(CreateGroupActivity::class.java, nextStarted()).setup().get()
        create.findViewById<EditText>(R.id.create_group_name).setText("Team")
        create.findViewById<android.view.View>(R.id.create_group_button).performClick()
        waitFor { create.isFinishing }

        // single fails on zero groups or on several named Team, so this also proves exactly one
        // group was made.
        val group = s.call<JSONArray> { GroupApi.getMyGroups(it) }.map { it as JSONObject }.single { it.getString("name") == "Team" }
        // Only Bob was ticked, yet Alice is expected too, as the creator.
        assertEquals(setOf(s.alice, s.bob), s.memberIds(group.getString("id")).toSet())
        assertEquals(s.alice, group.getString("ownerId"))
    }

    @Test
    fun invitesTheUsersOfACheckedDepartment() {
        // The group starts on the server with Alice alone, so every added member has to come from
        // the invite.
        val groupId = s.server.addGroup(s.alice, "Team")
        s.logIn("alice", "pw1")
        // conversationInfo names the group as toId with type GROUP; with activityType 4, the
        // create button adds the picked users to that group, as the final assertion shows.
        val conversation = JSONObject().fluentPut("toId", groupId).fluentPut("conversationType", "GROUP").toJSONString()
        val contact = Robolectric.buildActivity(ContactActivity::class.java, Intent().putExtra("itemModel", "SELECT")
            .putExtra("activityType", "4").putExtra("conversationInfo", conversation)).setup().get()
        val list = contactView<ListView>(contact, R.id.contact_recycler)
        waitFor { list.adapter?.count ?: 0 > 0 && nameOf(list.adapter.getItem(0)) == "Org" }
        row(list.adapter, list) { nameOf(it) == "Org" }.performClick()
        waitFor { list.adapter?.count ?: 0 > 0 && nameOf(list.adapter.getItem(0)) == "Dev" }
        // Ticking Dev's box, rather than opening Dev, picks the whole department.
        row(list.adapter, list) { nameOf(it) == "Dev" }.findViewById<android.view.View>(R.id.contact_check_box).performClick()
        // The button is pressed only once the selected-user label shows something, so the
        // department's users have reached the selection.
        waitFor { contactView<TextView>(contact, R.id.contact_select_user).text.isNotEmpty() }
        contactView<android.view.View>(contact, R.id.contact_create_group).performClick()
        waitFor { contact.isFinishing }
        // Dev holds Bob and Carol, so the members grow from {Alice} to all three.
        assertEquals(setOf(s.alice, s.bob, s.carol), s.memberIds(groupId).toSet())
    }

    @Test
    fun addsAnAdminThenRemovesIt() {
        val groupId = s.aliceGroup("Team")
        val admins = Robolectric.buildActivity(GroupAdminActivity::class.java, Intent().putExtra("groupId", groupId)).setup().get()
        admins.findViewById<android.view.View>(R.id.add_admin).performClick()
        val choose = Robolectric.buildActivity(ChooseAddAdminActivity::class.java, nextStarted()).setup().get()
        val list = choose.findViewById<StickyListHeadersListView>(R.id.member_list_view)
        waitFor { list.adapter != null }
        val bobAt = (0 until list.adapter.count).first { nameOf(list.adapter.getItem(it)) == "Bob" }
        // The picker acts on item clicks, so the click goes through the sticky list's wrapped
        // ListView at Bob's position; no view or id is passed.
        list.wrappedList.performItemClick(null, bobAt, 0)
        waitFor { choose.isFinishing }
        assertTrue(adminIds(groupId).contains(s.bob))

        val again = Robolectric.buildActivity(GroupAdminActivity::class.java, Intent().putExtra("groupId", groupId)).setup().get()
        val shown = again.findViewById<ListView>(R.id.group_admin_list)
        waitFor { shown.adapter != null }
        row(shown.adapter, shown) { nameOf(it) == "Bob" }.findViewById<android.view.View>(R.id.remove_btn).performClick()
        confirmDialog()
        // Removal completes asynchronously, so the server is polled until Bob is no longer an
        // admin.
        waitFor { !adminIds(groupId).contains(s.bob) }
    }

    @Test
    fun theAdminPickerFindsAMemberByName() {
        val groupId = s.aliceGroup("Team")
        val choose = Robolectric.buildActivity(ChooseAddAdminActivity::class.java, Intent().putExtra("groupId", groupId)).setup().get()
        val list = choose.findViewById<StickyListHeadersListView>(R.id.member_list_view)
        waitFor { list.adapter != null }
        // No wait follows setText, so the list must filter during the text change itself; Alice
        // and Bob drop out and only Carol is left.
        choose.findViewById<EditText>(R.id.search_input).setText("Carol")
        assertEquals(listOf("Carol"), (0 until list.adapter.count).map { nameOf(list.adapter.getItem(it)) })
    }

    @Test
    fun kicksAMember() {
        val groupId = s.aliceGroup("Team")
        val conversation = JSONObject().fluentPut("toId", groupId).fluentPut("conversationType", "GROUP").toJSONString()
        // The kick screen finds its group in conversationInfo, not in a groupId extra.
        val kick = Robolectric.buildActivity(ChooseKickMemberActivity::class.java, Intent().putExtra("conversationInfo", conversation)).setup().get()
        val list = kick.findViewById<StickyListHeadersListView>(R.id.member_list_view)
        waitFor { list.adapter != null }
        val bobAt = (0 until list.adapter.count).first { nameOf(list.adapter.getItem(it)) == "Bob" }
        list.wrappedList.performItemClick(null, bobAt, 0)
        // Clicking Bob opens a confirmation, and its positive button performs the kick.
        confirmDialog()
        waitFor { kick.isFinishing }
        assertFalse(s.memberIds(groupId).contains(s.bob))
    }

    @Test
    fun transfersTheOwnershipFromTheManagementScreen() {
        val groupId = s.aliceGroup("Team")
        // As the chat's more screen does: the group's info, with the user's role, in the data store.
        val info = s.call<JSONObject> { GroupApi.getInfo(groupId, 0, it) }.fluentPut("currRole", "owner")
        DataStore.getInstance().setData("groupInfo", info)
        // This screen is built with no extras and reads the group from the data store, so setData
        // has to come before it.
        val manage = Robolectric.buildActivity(GroupManagementActivity::class.java).setup().get()
        manage.findViewById<android.view.View>(R.id.transfer_owner).performClick()
        // The management screen starts the transfer itself, so the intent is read from that
        // activity's own shadow.
        val transfer = Robolectric.buildActivity(TransferGroupOwnerActivity::class.java, shadowOf(manage).nextStartedActivity).setup().get()
        val list = transfer.findViewById<StickyListHeadersListView>(R.id.recycler_list)
        waitFor { list.adapter?.count ?: 0 == 3 }
        row(list.adapter, list) { nameOf(it) == "Bob" }.performClick()
        confirmDialog()
        waitFor { transfer.isFinishing }
        assertEquals(2001, shadowOf(transfer).resultCode)
        assertEquals(s.bob, s.call<JSONObject> { GroupApi.getInfo(groupId, 0, it) }.getString("ownerId"))
    }

    @Test
    fun theTransferScreensSearchFindsAMemberByThePinyinOfTheName() {
        // This user's display name is in Chinese characters; addUser returns the id that is then
        // passed as a member.
        val zhang = s.server.addUser("zhang", "pw4", "张三")
        s.logIn("alice", "pw1")
        val groupId = s.server.addGroup(s.alice, "Team", s.bob, zhang)
        val transfer = Robolectric.buildActivity(TransferGroupOwnerActivity::class.java, Intent().putExtra("groupId", groupId)).setup().get()
        val list = transfer.findViewById<StickyListHeadersListView>(R.id.recycler_list)
        waitFor { list.adapter?.count ?: 0 == 3 }
        // The query is the pinyin of the name, not text the name contains, so the match has to go
        // through the name's pinyin spelling.
        transfer.findViewById<EditText>(R.id.search_input).setText("zhang")
        assertEquals(listOf("张三"), (0 until list.adapter.count).map { nameOf(list.adapter.getItem(it)) })
    }

    @Test
    fun listsTheGroupForAMemberAndItsMembers() {
        val groupId = s.aliceGroup("Team")
        s.logIn("bob", "pw2")
        val groups = Robolectric.buildActivity(MyGroupActivityKt::class.java).setup().get()
        // Bob opens the group from the Compose list, and the click makes it the current
        // conversation.
        clickText(groups.window.decorView, "Team")
        waitFor { AppState.getCurrentConversation()?.toId == groupId }
        // The older list (the contacts tab's former entry) shows it too.
        val old = Robolectric.buildActivity(MyGroupActivity::class.java).setup().get()
        // findViewHolderForAdapterPosition is null until the RecyclerView has laid out its rows,
        // so each step is null-safe and waitFor retries.
        waitFor {
            old.findViewById<RecyclerView>(R.id.create_group_list)?.findViewHolderForAdapterPosition(0)
                ?.itemView?.findViewById<TextView>(R.id.group_name)?.text == "Team"
        }

        val members = Robolectric.buildActivity(GroupInfoActivity::class.java, Intent().putExtra("groupId", groupId)).setup().get()
        val list = members.findViewById<StickyListHeadersListView>(R.id.recycler_list)
        waitFor { list.adapter?.count ?: 0 == 3 }
        // The names are compared as a set, so the list's order does not matter.
        assertEquals(setOf("Alice", "Bob", "Carol"), (0 until list.adapter.count).map { nameOf(list.adapter.getItem(it)) }.toSet())
    }

    @Test
    fun selectGroupOpensGroupCreation() {
        s.logIn("alice", "pw1")
        val select = Robolectric.buildActivity(SelectGroupActivity::class.java).setup().get()
        select.findViewById<android.view.View>(R.id.create_group_text).performClick()
        val intent = nextStarted()
        assertEquals(CreateGroupActivity::class.java.name, intent.component?.className)
        // Opened from here no users were picked: the screen opens without invitees.
        val create = Robolectric.buildActivity(CreateGroupActivity::class.java, intent).setup().get()
        // No users were picked, so the invitee row holds no avatar views.
        assertEquals(0, create.findViewById<android.widget.LinearLayout>(R.id.create_group_avatars).childCount)
        create.findViewById<EditText>(R.id.create_group_name).setText("Solo")
        create.findViewById<android.view.View>(R.id.create_group_button).performClick()
        waitFor { create.isFinishing }
        val group = s.call<JSONArray> { GroupApi.getMyGroups(it) }.map { it as JSONObject }.single { it.getString("name") == "Solo" }
        // This is a list, not a set: Alice must be the one and only member.
        assertEquals(listOf(s.alice), s.memberIds(group.getString("id")))
    }

    /**
     * Reads the admin user ids as the server returns them through the client's API.
     */
    private fun adminIds(groupId: String) =
        s.call<JSONArray> { GroupApi.getGroupAdminUsers(groupId, it) }.map { (it as JSONObject).getString("userId") }
}
