package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.jalroren.axchat.activity.MainActivityKt
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.ui.user.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.imserver.ImServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The program's start under Robolectric: the manifest's Application (created by Robolectric), on
 * the IM server stand-in (127.0.0.1, named in the app's own server setting, Download/axchat/server.json),
 * then its launcher activity. Prints the text on screen (dialogs included) and writes a PNG of it
 * to target/start-screen.png; a first start asks for the privacy consent, which is given; the log-in
 * page it routes to is opened (its SMS button on, as the server's config sets it), Alice (an account
 * made on the server, with a message from Bob) logs in there by password, and the main screen it
 * then opens is shown with its tabs (target/login-screen.png, target/main-screen.png). Run by the
 * README's start command (-Dtest=ProgramStart).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        val server = ImServer().start(0).setConfig("privacyPolicyUrl", "http://127.0.0.1/privacy.html")
            .setConfig("isEnableSmsLogin", "true")
        val alice = server.addUser("alice", "secret1", "Alice")
        val bob = server.addUser("bob", "pw2", "Bob")
        server.makeFriends(alice, bob)
        server.sendText(bob, "PRIVATE", alice, "hello Alice")
        try {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "axchat")
            dir.mkdirs()
            File(dir, "server.json").writeText(server.serverJson())
            runBlocking { AppRepository.loadConfig() }
            println("server: ${server.httpUrl}")
            run(app, server)
        } finally {
            server.stop()
        }
    }

    private fun run(app: android.app.Application, server: ImServer) {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("stopped: the manifest of ${app.packageName} names no launcher activity")
            return
        }
        val name = launch.component!!.className
        val type = try {
            Class.forName(name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            println("stopped: the launcher $name is not in the build yet (left-out.txt)")
            return
        }
        val start = Robolectric.buildActivity(type, launch).setup()
        val top: Activity = start.get()
        settle()
        println("screen: ${top.javaClass.name}")
        show(top, File("target/start-screen.png"))
        // the privacy consent of a first start is given
        val agree = app.getString(cn.jalroren.axchat.R.string.agree)
        if (dialogRoots().any { click(it, agree) }) {
            println("clicked: $agree")
            settle()
        }
        // the screen the start routes to on its own (the log-in page, or the main screen when a session is kept)
        val next = Shadows.shadowOf(app).nextStartedActivity
        println("routes to: ${next?.component?.className ?: "nothing yet"}")
        if (next?.component?.className != LoginActivity::class.java.name) return
        start.destroy() // the log-in page opens as a new task (CLEAR_TASK), which ends the splash
        // Frames run only as the clock moves, so the screens' spinners do not keep the looper busy.
        ShadowChoreographer.setPaused(true)
        settle()
        Shadows.shadowOf(app).clearNextStartedActivities()
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        settle()
        println("screen: ${login.javaClass.name}")
        show(login, File("target/login-screen.png"))
        // Alice logs in by password, with the privacy policy agreed
        login.findViewById<EditText>(cn.jalroren.axchat.R.id.username).setText("alice")
        login.findViewById<EditText>(cn.jalroren.axchat.R.id.password).setText("secret1")
        login.findViewById<CheckBox>(cn.jalroren.axchat.R.id.privacy_button).isChecked = true
        login.findViewById<View>(cn.jalroren.axchat.R.id.login_button).performClick()
        val main = settleUntil { Shadows.shadowOf(app).nextStartedActivity }
        println("logged in as ${UserConstants.USER_INFO?.name}; routes to: ${main.component?.className}")
        val home = Robolectric.buildActivity(MainActivityKt::class.java, main).setup().get()
        settleUntil { home.mainViewModel.clazzUtil.currentFragment?.view } // its tabs are mounted
        settle()
        println("screen: ${home.javaClass.name}")
        show(home, File("target/main-screen.png"))
    }

    /** Settles until value gives non-null (or true), for up to 30 s. */
    private fun <T : Any> settleUntil(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("the start stopped waiting")
    }

    /** Lets the main looper and the app's background work (HTTP, data store) run for a while. */
    private fun settle() {
        repeat(40) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS)
            Thread.sleep(25)
        }
    }

    private fun dialogRoots(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    /** Prints the screen's text (and its dialogs') and draws them into a PNG. */
    private fun show(top: Activity, out: File) {
        val root = top.window.decorView
        (listOf(root) + dialogRoots()).forEach { v -> texts(v).forEach { println("  text: $it") } }
        val w = root.width.coerceAtLeast(1)
        val h = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // A first draw gives the async images (Coil) their size, so they load before the picture is drawn.
        root.draw(Canvas(bitmap))
        settle()
        bitmap.eraseColor(0)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialogRoots().forEach { d ->
            canvas.save()
            canvas.translate((w - d.width) / 2f, (h - d.height) / 2f)
            d.draw(canvas)
            canvas.restore()
        }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${out.absolutePath}")
    }

    /** Compose is laid out first, as drawing a frame would; views held in Compose (tabs' fragments) are read too. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> view.measureAndLayoutForTest().let { nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode) } +
            (0 until (view as ViewGroup).childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { nodeTexts(it) }

    /** Clicks the clickable Compose node under view whose text is label; false when there is none. */
    private fun click(view: View, label: String): Boolean = when (view) {
        is ViewRootForTest -> clickNode(view.semanticsOwner.rootSemanticsNode, label)
        is ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), label) }
        else -> false
    }

    private fun clickNode(node: SemanticsNode, label: String): Boolean {
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
        if (onClick != null && text == label) return onClick.action?.invoke() ?: false
        return node.children.any { clickNode(it, label) }
    }
}
