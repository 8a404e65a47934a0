/*
 * Drives StartMeetingActivity under Robolectric with the camera and microphone permissions granted
 * and Alice set as the current user. The screen opens with a create intent that carries a title
 * and a JSON list of two members. The test presses the Compose button showing the confirm string
 * by searching the semantics tree, then idles the main looper until an activity start is recorded.
 * It checks that the started activity is VideoActivityKt with the title and the member ids, with
 * the current user's id placed last. The private click helper finds the Compose root inside the
 * window's view tree and invokes the matching node's click action directly.
 */
package cn.jalroren.axchat.activity

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
import cn.jalroren.axchat.R
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.ui.call.VideoActivityKt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** Starting a meeting: the topic and the chosen members go to the meeting screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartMeetingActivityTest {

    /**
     * Koin keeps one global context that outlives each test's application, so it is stopped here;
     * a context left running would make the next test's start fail.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun startOpensTheMeetingWithTheMembers() {
        val app = RuntimeEnvironment.getApplication()
        // Grants both permissions on the shadow application, so permission checks in the screen
        // pass without a system dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The expected id list ends with "alice", so the current user's id comes from here.
        UserConstants.USER_INFO = UserInfo().apply { id = "alice"; name = "Alice" }
        // Each entry in the users extra is an object with userId and userName; the order bob,
        // carol is the order expected in EXTRA_USER_IDS.
        val intent = Intent(app, StartMeetingActivity::class.java)
            .putExtra("meetingType", "create")
            .putExtra("type", "multi_video")
            .putExtra("meetingTitle", "Weekly")
            .putExtra("users", """[{"userId":"bob","userName":"Bob"},{"userId":"carol","userName":"Carol"}]""")
        // setup() runs create, start and resume and makes the window visible, so the Compose
        // content exists before the click.
        val screen = Robolectric.buildActivity(StartMeetingActivity::class.java, intent).setup().get()
        // Runs the pending main-looper tasks so that the composition is laid out and its semantics
        // tree is ready to search.
        ShadowLooper.idleMainLooper()

        // Matches on the resolved confirm string, so the lookup follows whatever text the button
        // shows in the test locale.
        click(screen.window.decorView, screen.getString(R.string.confirm))
        var next: Intent? = null
        // Polls for up to 50 slices of 50 ms, which is 2.5 seconds of looper time, and stops at
        // the first recorded start.
        for (frame in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // nextStartedActivity removes the intent from the shadow's queue, so the elvis keeps
            // the first intent found instead of reading the queue again.
            next = next ?: shadowOf(app).nextStartedActivity
            if (next != null) break
        }

        // If nothing started within the 50 slices, next!! throws here.
        assertEquals(VideoActivityKt::class.java.name, next!!.component?.className)
        assertEquals("Weekly", next!!.getStringExtra(VideoActivityKt.EXTRA_TITLE))
        // The chosen members come first, in the order given, followed by the current user.
        assertEquals(listOf("bob", "carol", "alice"), next!!.getStringArrayListExtra(VideoActivityKt.EXTRA_USER_IDS))
    }

    /** Clicks the clickable node that shows the text. */
    private fun click(view: View, text: String) {
        // Collects the Text values of a node and of all its descendants, so a button whose label
        // sits in a child Text node still matches.
        fun texts(n: SemanticsNode): List<String> =
            (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
        // Children are searched before the node itself, so the deepest clickable node whose
        // subtree shows the text wins over an enclosing clickable container.
        fun find(n: SemanticsNode): SemanticsNode? =
            n.children.firstNotNullOfOrNull { find(it) }
                ?: n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
        // Searches the view tree depth first and returns the first ViewRootForTest, which is the
        // Compose root held inside the window's ordinary view groups.
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // The unmerged tree keeps the Text nodes as separate children; either !! fails the test if
        // no Compose root or no matching node is found.
        val node = find(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)!!
        // Calls the click action directly instead of dispatching touch events, so layout and hit
        // testing play no part.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
