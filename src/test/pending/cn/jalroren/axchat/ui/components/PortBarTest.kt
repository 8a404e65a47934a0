// Pending: moves to src/test/java once the start knot builds (PortBar sits in MainBottomBar.2.kt beside MainActivityKt and MainViewModel).
package cn.jalroren.axchat.ui.components

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.jalroren.axchat.data.NavItem
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.utils.CoilImageLoader
import cn.jalroren.axchat.viewmodel.MainViewModel
import cn.jalroren.axchat.viewmodel.NavState
import com.alibaba.fastjson.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The main screen's tab bar: the built-in tabs show with their badges, and a tap picks a tab. */
@RunWith(RobolectricTestRunner::class)
class PortBarTest {

    @Test
    fun theDefaultTabsShowWithTheirBadgeAndATapSelectsATab() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val tabs = AppRepository.transformNavItem(JSONObject(), activity)
        val badges = MainViewModel.BottomBarBadgeState.OnSuccess(mutableStateMapOf("nav_message" to 120L))
        val picked = mutableListOf<Pair<Int, NavItem>>()
        activity.setContent {
            PortBar(
                Modifier.fillMaxWidth(), NavState.OnSuccess(tabs), badges, null, CoilImageLoader.imageLoader,
                translation = { index, item -> picked += index to item },
                refreshFragment = { _, _ -> }, clearBadge = {}, currentIndex = 0
            )
        }
        ShadowLooper.idleMainLooper()

        val root = rootOf(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        tabs.forEach { assertNotNull(it.title, find(root, it.title)) }
        assertNotNull(find(root, "99+"))

        clickable(find(root, tabs[1].title))!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf(1 to tabs[1]), picked)
    }

    private fun rootOf(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { rootOf(view.getChildAt(it)) }
        else -> null
    }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull { find(it, text) }

    private fun clickable(node: SemanticsNode?): SemanticsNode? = when {
        node == null -> null
        node.config.getOrNull(SemanticsActions.OnClick) != null -> node
        else -> clickable(node.parent)
    }
}
