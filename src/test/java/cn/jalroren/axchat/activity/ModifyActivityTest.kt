/*
 * Checks that tapping a toggle row on ModifyActivity stores true, both when its key was saved as
 * false and when it was never saved. Each test first points AppContext.app at the Robolectric
 * application so SpUtils can be used. It then finds the row by its title among the Compose
 * semantics nodes and invokes the row's OnClick.
 */
package cn.jalroren.axchat.activity

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.jalroren.axchat.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import torrirex.AppContext

@RunWith(RobolectricTestRunner::class)
class ModifyActivityTest {

    @Test
    fun tappingAToggleRowFlipsAndStoresIt() {
        AppContext.app = RuntimeEnvironment.getApplication()
        // Starts the pin key at false, so the tap has to flip it.
        SpUtils.save("pin", false)
        val activity = Robolectric.buildActivity(ModifyActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        val row = rowOf(activity.window.decorView, "PIN码")!!
        row.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()

        // Reads the stored map directly, so the assertion sees what SpUtils wrote rather than what
        // the screen shows.
        assertEquals(true, SpUtils.useSP()!!.all["pin"])
    }

    @Test
    fun tappingAToggleRowThatWasNeverSetTurnsItOn() {
        AppContext.app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ModifyActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        // Nothing is saved under 2fa first; the tap alone must leave it true.
        val row = rowOf(activity.window.decorView, "二次验证")!!
        row.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()

        assertEquals(true, SpUtils.useSP()!!.all["2fa"])
    }

    private fun rowOf(view: View, title: String): SemanticsNode? = when (view) {
        is ViewRootForTest -> find(view.semanticsOwner.unmergedRootSemanticsNode, title)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { rowOf(view.getChildAt(it), title) }
        else -> null
    }

    private fun find(node: SemanticsNode, title: String): SemanticsNode? {
        // Looks at children and grandchildren, taking each one's first Text entry, since the title
        // may sit one level below the row's direct child.
        val texts = node.children.flatMap { c -> c.children + c }
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }
        if (SemanticsActions.OnClick in node.config && title in texts) return node
        return node.children.firstNotNullOfOrNull { find(it, title) }
    }
}
