/*
 * Runs the two map screens. The picker test sets a position and a list of nearby places on the
 * location and geocoder classes, starts the picker, and advances the main looper in 50 ms steps
 * while reading the texts of every window until both place names show. The shared-location test
 * opens the map screen with coordinates and a name in the intent, then checks the name label and
 * the map's centre. tearDown clears both set values and stops Koin so later tests start without
 * them.
 */
package cn.jalroren.axchat.activity

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Map and location: the picker offers the places around the position found; a shared location is shown on the map. */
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
        // Up to 100 steps of 50 ms, about five simulated seconds; the loop stops as soon as Museum
        // is on screen.
        for (frame in 1..100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shown = screenTexts()
            if ("Museum" in shown) break
        }
        assertTrue(shown.toString(), "Tiananmen" in shown && "Museum" in shown)
    }

    @Test
    fun aSharedLocationIsShownWithItsName() {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaiduMapActivity::class.java)
            .putExtra("latitude", 31.2304).putExtra("longitude", 121.4737).putExtra("name", "The Bund")
        val screen = Robolectric.buildActivity(BaiduMapActivity::class.java, intent).setup().get()

        val name = screen.findViewById<android.widget.TextView>(cn.jalroren.axchat.R.id.map_location_www)
        assertTrue(name.text.toString() == "The Bund")
        val target = screen.mBaiduMap().mapStatus.target
        // Coordinates are compared exactly, so the screen must pass the intent's values to the map
        // unchanged.
        assertTrue("$target", target.latitude == 31.2304 && target.longitude == 121.4737)
    }

    private fun BaiduMapActivity.mBaiduMap() =
        findViewById<com.baidu.mapapi.map.MapView>(cn.jalroren.axchat.R.id.bmapView).map

    private fun place(name: String, lat: Double, lng: Double) = PoiInfo().apply {
        this.name = name; address = "$name street"; location = LatLng(lat, lng)
    }

    /** The texts of every window on screen (the bottom sheet is a window of its own). */
    @Suppress("UNCHECKED_CAST")
    private fun screenTexts(): List<String> {
        // mViews is a hidden field of WindowManagerGlobal holding the root view of each window;
        // toList copies it before it is walked.
        val field = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        val roots = (field.get(WindowManagerGlobal.getInstance()) as List<View>).toList()
        return roots.flatMap { texts(it) }
    }

    /**
     * Compose roots give their semantics texts, plain view groups are searched child by child, and
     * any other view adds nothing, so classic TextViews are not read.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Uses the unmerged tree so each node's own text is read, then recurses into its children.
     */
    private fun nodeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { nodeTexts(it) }
}
