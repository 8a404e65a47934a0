package cn.jalroren.axchat.ui.group

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.repo.AppRepository
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.runBlocking
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.imserver.ImServer
import torrirex.DdHttpClient
import torrirex.HttpConfig
import torrirex.ResponseCallback
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The screen jobs' session: the IM server stand-in on 127.0.0.1 with Alice, Bob and Carol (Bob and
 * Carol in Org/Dev), reached through the app's own server setting, and log-in through the client.
 */
class ImSession {
    val server: ImServer = ImServer().start(0)
    val alice = server.addUser("alice", "pw1", "Alice")
    val bob = server.addUser("bob", "pw2", "Bob")
    val carol = server.addUser("carol", "pw3", "Carol")
    val org = server.addDepartment("Org", null)
    val dev = server.addDepartment("Dev", org)

    init {
        server.setUserDepartment(bob, dev)
        server.setUserDepartment(carol, dev)
        server.setConfig("enableFriend", "true")
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "axchat")
        dir.mkdirs()
        File(dir, "server.json").writeText(server.serverJson())
        runBlocking { AppRepository.loadConfig() }
        // The app read its server before the setting was written: it reads it again.
        DdHttpClient.initDDOkhttpRequest(RuntimeEnvironment.getApplication(), HttpConfig())
    }

    fun stop() {
        server.stop()
        stopKoin()
    }

    fun logIn(account: String, password: String) {
        var done = false
        LoginClientKt.login(account, password, object : ResponseCallback<JSONObject> {
            override fun onSuccess(data: JSONObject?) {
                done = true
            }
        })
        waitFor { done }
    }

    /** Calls the client's own API (e.g. `{ GroupApi.getMembers(id, it) }`) and waits for its answer. */
    fun <T> call(request: (ResponseCallback<T>) -> Unit): T {
        var result: T? = null
        request(object : ResponseCallback<T> {
            override fun onSuccess(data: T?) {
                result = data
            }
        })
        waitFor { result != null }
        return result!!
    }

    /** The group's member ids, as the server has them. */
    fun memberIds(groupId: String): List<String> =
        call<com.alibaba.fastjson.JSONArray> { torrirex.GroupApi.getMembers(groupId, it) }
            .map { (it as JSONObject).getString("userId") }

    /** Alice's group with Bob and Carol, made through the client's API. */
    fun aliceGroup(name: String): String {
        logIn("alice", "pw1")
        val params = mapOf("name" to name, "type" to "", "members" to listOf(alice, bob, carol))
        return call<JSONObject> { torrirex.GroupApi.create(params, it) }.getString("id")
    }
}

fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        if (condition()) return
        Thread.sleep(25)
    }
    throw AssertionError("condition not met")
}

/** A view of the contact screen itself. */
inline fun <reified T : View> contactView(activity: android.app.Activity, id: Int): T = activity.findViewById(id)

/** The window of the dialog shown last (Compose dialogs draw in their own window). */
fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView

/** The row view that an adapter makes for its first item matching [match]. */
fun row(adapter: Adapter, parent: ViewGroup, match: (Any?) -> Boolean): View {
    val i = (0 until adapter.count).first { match(adapter.getItem(it)) }
    return adapter.getView(i, null, parent)
}

fun nameOf(item: Any?): String? = JSON.toJSON(item).let { it as? JSONObject }?.let { it.getString("userName") ?: it.getString("name") }

/** Presses the positive button of the dialog shown last. */
fun confirmDialog() {
    when (val d = ShadowDialog.getLatestDialog()) {
        is AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        is androidx.appcompat.app.AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
    ShadowLooper.idleMainLooper()
}

/** Clicks the Compose node that is clickable and shows [text] (itself or a child). */
fun clickText(view: View, text: String) {
    waitFor { clickable(view, text) != null }
    clickable(view, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
}

fun clickable(view: View, text: String): SemanticsNode? = when (view) {
    // Lazy lists compose their rows when measured; nothing draws here, so measure before reading.
    is ViewRootForTest -> view.run { measureAndLayoutForTest(); find(semanticsOwner.unmergedRootSemanticsNode, text) }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
    else -> null
}

private fun find(node: SemanticsNode, text: String): SemanticsNode? {
    val texts = (node.children + node).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }
    if (SemanticsActions.OnClick in node.config && text in texts) return node
    return node.children.firstNotNullOfOrNull { find(it, text) }
}

