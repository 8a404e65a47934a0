/*
 * Checks that the search entry in the contact list's tool rows opens the search screen.
 * ContactToolIconList is placed in a LazyColumn, the search text is found in the semantics tree,
 * and the click goes to its nearest clickable ancestor. The next started activity must be the
 * class named by SEARCH_ACTIVITY. rootOf, find and clickable do the same tree walks as in
 * PortBarTest.
 */
package cn.jalroren.axchat.ui.contact

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.jalroren.axchat.R
import cn.jalroren.axchat.components.remember.SEARCH_ACTIVITY
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ContactToolIconListTest {

    @Test
    fun searchBarOfTheContactListOpensTheSearchScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // ContactToolIconList is called in the LazyColumn's list-building scope, not as a
        // composable of its own.
        activity.setContent { LazyColumn { ContactToolIconList() } }
        ShadowLooper.idleMainLooper()

        val root = rootOf(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        val search = find(root, activity.getString(R.string.search))!!
        clickable(search)!!.config[SemanticsActions.OnClick].action!!.invoke()

        // SEARCH_ACTIVITY is compared with the component's class name, so it must hold the full
        // class name of the search screen.
        assertEquals(SEARCH_ACTIVITY, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    private fun rootOf(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { rootOf(view.getChildAt(it)) }
        else -> null
    }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull { find(it, text) }

    /**
     * Climbs parent by parent to the nearest node with an OnClick action, returning null once it
     * passes the root.
     */
    private fun clickable(node: SemanticsNode?): SemanticsNode? = when {
        node == null -> null
        node.config.getOrNull(SemanticsActions.OnClick) != null -> node
        else -> clickable(node.parent)
    }
}
