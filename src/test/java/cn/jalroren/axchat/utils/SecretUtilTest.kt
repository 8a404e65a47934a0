/*
 * Opens SecretUtil's list dialog over an activity whose whole content is one TextView, then closes
 * it through the dialog's back dispatcher. It checks that the content frame then holds that
 * TextView and nothing else.
 */
package cn.jalroren.axchat.utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The list dialog that the group details open to pick a secret level. */
@RunWith(RobolectricTestRunner::class)
class SecretUtilTest {

    @Test
    fun closingTheListWithBackLeavesTheScreenUnderIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = TextView(activity).apply { text = "details" }
        activity.setContentView(screen)
        SecretUtil.showComposeDialog(activity, "Level", null, listOf("Secret", "Top secret")) {}
        ShadowLooper.idleMainLooper()

        (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // View equality is identity, so this passes only if the original TextView is the sole
        // child, with nothing added or swapped in by the dialog.
        assertEquals(listOf<View>(screen), (0 until content.childCount).map { content.getChildAt(it) })
    }
}
