package cn.jalroren.axchat.toast

import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import com.blankj.utilcode.util.Utils
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Toasts go one after another: a custom toast that does not cancel itself is gone once the next one shows. */
@RunWith(RobolectricTestRunner::class)
class ToastManagerTest {

    @Test
    fun aCustomToastWithoutAutoCancelIsRemovedWhenTheNextToastShows() {
        Utils.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager)
        val overlays = { windows.views.filterIsInstance<ComposeView>() }

        ToastManager.enqueue("stays", isCustom = true, autoCancel = false)
        assertTrue(waitFor { overlays().size == 1 })
        val first = overlays().single()
        ToastManager.enqueue("next")
        assertTrue("the first toast's overlay is still on the screen", waitFor { first !in overlays() })
    }

    // The toasts hop from IO to the main thread and wait there; idle it until the condition holds.
    private fun waitFor(done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        return done()
    }
}
