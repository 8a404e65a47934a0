/*
 * Opens HotCallActivity, taps the Compose row labelled 保洁 and checks that a dial intent carrying
 * that row's tel: number is started.
 */
package cn.jalroren.axchat.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HotCallActivityTest {

    @Test
    fun tappingAHotLineOpensTheDialerWithItsNumber() {
        val activity = Robolectric.buildActivity(HotCallActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        // The row's OnClick action is invoked directly; if no row is found, the !! throws and the
        // test fails.
        rowOf(activity.window.decorView, "保洁")!!.config[SemanticsActions.OnClick].action!!.invoke()

        // nextStartedActivity takes the intent that the activity started; it is null if the tap
        // started nothing.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:55500001", dial.dataString)
    }

    /**
     * Walks the view tree depth first. A Compose root with no match yields null, and the walk
     * moves on to the next child.
     */
    private fun rowOf(view: View, name: String): SemanticsNode? = when (view) {
        is ViewRootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode, name)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { rowOf(view.getChildAt(it), name) }
        else -> null
    }

    /**
     * A node matches when it has OnClick and one of its direct children's first Text entry equals
     * name, so the clickable row is returned rather than its label.
     */
    private fun find(node: SemanticsNode, name: String): SemanticsNode? {
        val texts = node.children.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }
        if (SemanticsActions.OnClick in node.config && name in texts) return node
        return node.children.firstNotNullOfOrNull { find(it, name) }
    }
}
