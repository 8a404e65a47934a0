/*
 * Walks SelectUserActivity through an in-process ImServer seeded with an organisation tree and
 * checks what the activity hands back. startOrgServer seeds the server, writes the app's server
 * setting and reloads the config, and logIn gives the client Alice's token and id. Only then is
 * the activity's static input set and the activity built. The UI is driven by finding a clickable
 * Compose node by its text with waitFor and invoking its OnClick action directly. Each page loads
 * asynchronously, so every tap waits for its label first. tearDown stops both the server and Koin,
 * because Koin's context is global to the process.
 */
package cn.jalroren.axchat.activity.user.select

import cn.jalroren.axchat.ui.group.waitFor
import cn.jalroren.axchat.ui.group.clickable
import android.app.Activity
import android.content.Intent
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import cn.jalroren.axchat.R
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.repo.AppRepository
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import stubs.imserver.ImServer
import torrirex.DdHttpClient
import torrirex.HttpConfig
import java.io.File

/**
 * Alice picks Bob from the organisation tree (Architecture > Org > Dev > Bob) and confirms: the
 * caller gets Alice and Bob back, in the callback and in the result intent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class SelectUserActivityTest {

    /**
     * Assigned in setUp, so each test gets a freshly seeded server; tearDown stops it.
     */
    private lateinit var server: ImServer

    @Before
    fun setUp() {
        // Must run before the activity is built, since it also rewrites the server setting and
        // reloads the app's config.
        server = startOrgServer()
    }

    @After
    fun tearDown() {
        server.stop()
        // Koin's context outlives the test otherwise; stopping it lets the next test's application
        // start a new one.
        stopKoin()
    }

    @Test
    fun picksAUserFromTheOrganisationTreeAndReturnsTheSelection() {
        // The ids are assigned by the server, so they are looked up by account rather than written
        // in.
        val aliceId = server.userIdOf("alice")
        val bobId = server.userIdOf("bob")
        // Gives the client Alice's token and id, so the activity's requests are made as Alice.
        server.logIn("alice", "pw1")
        var returned: JSONObject? = null
        // A static hook: the activity passes the final selection to it, and the test keeps it for
        // the asserts below.
        SelectUserActivity.onSelectUsersDone = { returned = it }
        // Alice is passed in as already selected, so picking Bob brings the count to two, which is
        // why the confirm label below ends in "(2)".
        SelectUserActivity.value = JSONObject().fluentPut(
            "data", JSONObject()
                .fluentPut("isGroup", true)
                .fluentPut("users", listOf(JSONObject().fluentPut("userId", aliceId).fluentPut("userName", "Alice")))
        )
        // The methodId extra "m1" is expected back unchanged in the result intent.
        val controller = Robolectric.buildActivity(SelectUserActivity::class.java, Intent().putExtra("methodId", "m1")).setup()
        val activity = controller.get()

        // The architecture entry comes from a string resource, then Org, Dev and finally Bob on
        // Dev's user page.
        for (step in listOf(activity.getString(R.string.architecture), "Org", "Dev", "Bob")) {
            waitFor { clickable(activity.window.decorView, step) != null }
            // Calls the node's semantic click action instead of sending a touch event.
            clickable(activity.window.decorView, step)!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // The label is the confirm text followed by the selection count: Alice plus Bob gives
        // "(2)".
        val confirm = activity.getString(R.string.confirm) + "(2)"
        waitFor { clickable(activity.window.decorView, confirm) != null }
        clickable(activity.window.decorView, confirm)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Both must hold: the callback has fired and finish() has been called.
        waitFor { returned != null && activity.isFinishing }

        // The order is Alice then Bob, the pre-selected user before the one picked in the tree.
        assertEquals(listOf(aliceId, bobId), returned!!.getJSONArray("userIds").toJavaList(String::class.java))
        val result = shadowOf(activity)
        assertEquals(4, result.resultCode)
        assertEquals("m1", result.resultIntent.getStringExtra("methodId"))
        // The "result" extra is a JSON string whose userList holds objects with a userName.
        val userList = JSON.parseObject(result.resultIntent.getStringExtra("result")).getJSONArray("userList")
        assertTrue(userList.any { (it as JSONObject).getString("userName") == "Bob" })
        assertTrue(activity.isFinishing && result.resultCode != Activity.RESULT_CANCELED)
    }
}

/** The IM server with Alice, and Bob and Carol in Org > Dev, set as the app's server. */
private fun startOrgServer(): ImServer {
    val server = ImServer().start(0)
    // Alice gets no department, so the tree shows only Bob and Carol.
    server.addUser("alice", "pw1", "Alice")
    server.addUser("bob", "pw2", "Bob")
    server.addUser("carol", "pw3", "Carol")
    // Org is added with no parent and Dev under Org, which gives the Org > Dev path the tests
    // click through.
    val org = server.addDepartment("Org", null)
    val dev = server.addDepartment("Dev", org)
    server.setUserDepartment(server.userIdOf("bob"), dev)
    server.setUserDepartment(server.userIdOf("carol"), dev)
    // The app reads its server from Download/axchat/server.json, so the stub's own setting is
    // written there.
    val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "axchat")
    dir.mkdirs()
    File(dir, "server.json").writeText(server.serverJson())
    // loadConfig suspends, so it is run to completion before the client is re-initialised on the
    // next line.
    runBlocking { AppRepository.loadConfig() }
    // The app read its server before the setting was written: it reads it again.
    DdHttpClient.initDDOkhttpRequest(RuntimeEnvironment.getApplication(), HttpConfig())
    return server
}

/** Logs in at the server's /login and hands the token and the user to the client's session. */
private fun ImServer.logIn(account: String, password: String) {
    // The account and password go unencoded into the query of a bodiless POST, so callers pass
    // plain values like "alice" and "pw1".
    val conn = java.net.URL(httpUrl + "/login?username=$account&password=$password").openConnection() as java.net.HttpURLConnection
    conn.requestMethod = "POST"
    // The reply's token sits at data.accessToken.access_token.
    val reply = JSON.parseObject(conn.inputStream.bufferedReader().readText()).getJSONObject("data")
    UserConstants.setTOKEN(reply.getJSONObject("accessToken").getString("access_token"))
    // Only the id is filled in; the activity is built after this, with Alice as the signed-in
    // user.
    UserConstants.USER_INFO = UserInfo().apply { id = userIdOf(account) }
}

/** A chip of the route above the tree goes back to its page (a class of its own: the app's state is process-wide). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class SelectUserRouteTest {

    /**
     * Same lifecycle as in SelectUserActivityTest: seeded in setUp, stopped with Koin in tearDown.
     */
    private lateinit var server: ImServer

    @Before
    fun setUp() {
        server = startOrgServer()
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun aRouteChipGoesBackToItsPage() {
        server.logIn("alice", "pw1")
        // The same input as the selection test, with Alice pre-selected.
        SelectUserActivity.value = JSONObject().fluentPut("data", JSONObject().fluentPut("isGroup", true).fluentPut("users", listOf(JSONObject().fluentPut("userId", server.userIdOf("alice")).fluentPut("userName", "Alice"))))
        val activity = Robolectric.buildActivity(SelectUserActivity::class.java, Intent().putExtra("methodId", "m1")).setup().get()
        for (step in listOf(activity.getString(R.string.architecture), "Org", "Dev")) {
            waitFor { clickable(activity.window.decorView, step) != null }
            clickable(activity.window.decorView, step)!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        waitFor { clickable(activity.window.decorView, "Bob") != null }

        // The "Org" chip goes back to Org's page, which lists Dev instead of Dev's users.
        clickable(activity.window.decorView, "Org >")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for both signs that Org's page replaced Dev's: the Org chip has left the route and
        // Bob is no longer listed.
        waitFor { clickable(activity.window.decorView, "Org >") == null && clickable(activity.window.decorView, "Bob") == null }
        assertTrue(clickable(activity.window.decorView, "Dev") != null)
    }
}
