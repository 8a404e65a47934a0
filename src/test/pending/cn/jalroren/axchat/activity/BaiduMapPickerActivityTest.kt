// Pending: moves to src/test/java once the start knot (App, BaseActivity) builds.
package cn.jalroren.axchat.activity

import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cn.jalroren.axchat.app.App
import com.baidu.location.LocationClient
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.geocode.GeoCoder
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The location picker: the position found is looked up, and the places around it are offered in the bottom sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BaiduMapPickerActivityTest {

    @After
    fun tearDown() {
        LocationClient.setStandInLocation(null)
        GeoCoder.setStandInPoiList(null)
        stopKoin()
    }

    @Test
    fun thePlacesAroundTheFixAreOffered() {
        LocationClient.setStandInLocation(39.9087, 116.3975)
        GeoCoder.setStandInPoiList(listOf(place("Tiananmen", 39.9087, 116.3975), place("Museum", 39.9050, 116.4010)))

        Robolectric.buildActivity(BaiduMapPickerActivity::class.java).setup()
        var shown = emptyList<String>()
        repeat(100) {
            ShadowLooper.idleMainLooper()
            shown = screenTexts()
            if ("Museum" in shown) return@repeat
            Thread.sleep(20)
        }
        assertTrue(shown.toString(), "Tiananmen" in shown && "Museum" in shown)
    }

    private fun place(name: String, lat: Double, lng: Double) = PoiInfo().apply {
        this.name = name; address = "$name street"; location = LatLng(lat, lng)
    }

    /** The texts of every window on screen (the bottom sheet is a window of its own). */
    @Suppress("UNCHECKED_CAST")
    private fun screenTexts(): List<String> {
        val field = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        val roots = (field.get(WindowManagerGlobal.getInstance()) as List<View>).toList()
        return roots.flatMap { texts(it) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { nodeTexts(it) }
}
