/*
 * Checks that the plugin's scan action is refused until the app holds the Bluetooth and location
 * permissions, and answers OK once they are granted and the adapter is on. The helper opens a
 * blank page in the Cordova screen, reaches its web view and calls the plugin through that page's
 * plugin manager, collecting every result sent back. The test calls it twice, before and after
 * changing permissions and adapter state.
 */
package cn.dorvemex.cordova.plugin.bluetooth

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Intent
import cn.jalroren.axchat.activity.CordovaWebViewActivity
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaActivity
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BluetoothTest {

    /** A page opened in the Cordova screen calls the plugin as its plugin manager (config.xml) holds it; results are collected where the page would get them. */
    private fun scanFromPage(): List<PluginResult> {
        val page = Robolectric.buildActivity(CordovaWebViewActivity::class.java, Intent().putExtra("url", "about:blank")).setup().get()
        // appView is read by reflection from CordovaActivity because the page's web view, and with
        // it the plugin manager, is held there; the cast fails if the field holds anything else.
        val webView = CordovaActivity::class.java.getDeclaredField("appView").apply { isAccessible = true }.get(page) as CordovaWebView
        val results = mutableListOf<PluginResult>()
        // The action's arguments are the JSON text "[]", an empty list; the callback id only
        // labels the results.
        webView.pluginManager.getPlugin("BluetoothPlugin").execute("scan", "[]", object : CallbackContext("BluetoothPlugin1", webView) {
            override fun sendPluginResult(pluginResult: PluginResult) { results += pluginResult }
        })
        return results
    }

    @Test
    fun scanNeedsTheScanPermission() {
        val denied = scanFromPage()
        // status holds the ordinal of the status enum, so it is compared with ERROR.ordinal;
        // last() reads the final result sent and throws if the list is empty.
        assertEquals(PluginResult.Status.ERROR.ordinal, denied.last().status)
        assertEquals("用户未授予权限", denied.last().strMessage)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN
        )
        // The adapter is switched on as well before the second call, so the OK below follows from
        // both the grants and an enabled adapter.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        val granted = scanFromPage()
        assertEquals(PluginResult.Status.OK.ordinal, granted.last().status)
    }
}
