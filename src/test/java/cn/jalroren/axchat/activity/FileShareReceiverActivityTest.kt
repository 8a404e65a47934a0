package cn.jalroren.axchat.activity

import android.content.Intent
import android.net.Uri
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.LoginClientKt
import com.alibaba.fastjson.JSONObject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import torrirex.ResponseCallback
import java.io.File

/** A file shared into the app: the share screen lists Alice's recent conversations to send it to. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class FileShareReceiverActivityTest {
    private val ui = MainUi()

    @After
    fun tearDown() {
        ui.stop()
        stopKoin()
    }

    @Test
    fun aSharedFileListsTheRecentConversations() {
        ui.server.sendText(ui.alice, "PRIVATE", ui.bob, "hello Bob") // listed by its other side, Bob
        LoginClientKt.login("alice", "pw1", object : ResponseCallback<JSONObject> { override fun onSuccess(data: JSONObject?) {} })
        ui.waitFor { LoginClientKt.loginState.value is LoginClientKt.LoginState2.LoginStateOnSuccess }
        val file = File(ui.app.cacheDir, "note.txt").apply { writeText("note") }
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        val share = Robolectric.buildActivity(FileShareReceiverActivity::class.java, intent).setup().get()
        ui.waitFor { "Bob" in ui.texts(share) } // the row of the conversation (ConversationListItem)
    }
}
