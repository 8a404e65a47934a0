package cn.dorvemex.cordova.plugin.bluetooth

import android.Manifest
import android.bluetooth.BluetoothManager
import androidx.appcompat.app.AppCompatActivity
import org.apache.cordova.CordovaInterfaceImpl
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginEntry
import org.apache.cordova.PluginManager
import org.apache.cordova.PluginResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class BluetoothTest {

    /** The web view's bridge: PluginManager.exec, with results collected where the page would get them. */
    private fun scanFromPage(): List<PluginResult> {
        val cordova = CordovaInterfaceImpl(Robolectric.buildActivity(AppCompatActivity::class.java).create().get())
        val results = mutableListOf<PluginResult>()
        val webView = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CordovaWebView::class.java)) { _, m, a ->
            if (m.name == "sendPluginResult") results += a[0] as PluginResult
            if (m.returnType == Boolean::class.javaPrimitiveType) false else null
        } as CordovaWebView
        val manager = PluginManager(webView, cordova, listOf(PluginEntry("Bluetooth", Bluetooth::class.java.name, false)))
        manager.exec("Bluetooth", "scan", "Bluetooth1", "[]")
        return results
    }

    @Test
    fun scanNeedsTheScanPermission() {
        val denied = scanFromPage()
        assertEquals(PluginResult.Status.ERROR.ordinal, denied.last().status)
        assertEquals("用户未授予权限", denied.last().strMessage)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN
        )
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        val granted = scanFromPage()
        assertEquals(PluginResult.Status.OK.ordinal, granted.last().status)
    }
}
