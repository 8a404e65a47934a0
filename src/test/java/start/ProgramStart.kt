package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The program's start under Robolectric: the manifest's Application (created by Robolectric),
 * then its launcher activity. Prints the text on screen and writes a PNG of it to
 * target/start-screen.png. Run by the README's start command (-Dtest=ProgramStart).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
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
        var top: Activity = Robolectric.buildActivity(type, launch).setup().get()
        ShadowLooper.idleMainLooper()
        println("screen: ${top.javaClass.name}")
        // follows the screens that the start opens on its own (a splash routing on), a few hops
        for (hop in 1..3) {
            val next = Shadows.shadowOf(app).nextStartedActivity ?: break
            val cls = next.component?.className ?: break
            top = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity::class.java), next).setup().get()
            ShadowLooper.idleMainLooper()
            println("screen: $cls")
        }
        val root = top.window.decorView
        texts(root).forEach { println("  text: $it") }
        val w = root.width.coerceAtLeast(1)
        val h = root.height.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start-screen.png")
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
}
