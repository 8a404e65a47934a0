package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.jalroren.axchat.repo.AppRepository
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.imserver.ImServer
import java.io.File

/**
 * The program's start under Robolectric: the manifest's Application (created by Robolectric), on
 * the IM server stand-in (127.0.0.1, named in the app's own server setting, Download/axchat/server.json),
 * then its launcher activity. Prints the text on screen (dialogs included) and writes a PNG of it
 * to target/start-screen.png; a first start asks for the privacy consent, which is given, and the
 * screen the start then routes to is named. Run by the README's start command
 * (-Dtest=ProgramStart).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        val server = ImServer().start(0).setConfig("privacyPolicyUrl", "http://127.0.0.1/privacy.html")
        server.addUser("alice", "pw1", "Alice")
        try {
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "axchat")
            dir.mkdirs()
            File(dir, "server.json").writeText(server.serverJson())
            runBlocking { AppRepository.loadConfig() }
            println("server: ${server.httpUrl}")
            run(app)
        } finally {
            server.stop()
        }
    }

    private fun run(app: android.app.Application) {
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
        val top: Activity = Robolectric.buildActivity(type, launch).setup().get()
        settle()
        println("screen: ${top.javaClass.name}")
        show(top, File("target/start-screen.png"))
        // the privacy consent of a first start is given
        val agree = app.getString(cn.jalroren.axchat.R.string.agree)
        if (dialogRoots().any { click(it, agree) }) {
            println("clicked: $agree")
            settle()
        }
        // the screen the start routes to on its own (the log-in, or the main screen when a session is kept)
        val next = Shadows.shadowOf(app).nextStartedActivity
        println("routes to: ${next?.component?.className ?: "nothing yet"}")
    }

    /** Lets the main looper and the app's background work (HTTP, data store) run for a while. */
    private fun settle() {
        repeat(40) {
            ShadowLooper.idleMainLooper()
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

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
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
