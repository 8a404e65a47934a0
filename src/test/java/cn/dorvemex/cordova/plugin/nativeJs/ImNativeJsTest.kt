package cn.dorvemex.cordova.plugin.nativeJs

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import cn.jalroren.axchat.SignedInAlice
import cn.jalroren.axchat.activity.CordovaWebViewActivity
import cn.jalroren.axchat.app.App
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaActivity
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import cn.jalroren.axchat.pluginmanager.PluginManager as ImPlugins

/** From the program's start: App registers its plugins once the server's config is read, and a Cordova page calls them through ImNativeJs. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class ImNativeJsTest {
    private lateinit var alice: SignedInAlice

    @Before fun start() {
        alice = SignedInAlice()
        SignedInAlice.waitFor { ImPlugins.findPlugin("wpsPlugin") != null }
    }

    @After fun stop() {
        ImPlugins.unRegisterAllPlugin()
        alice.stop()
    }

    /** A page in the Cordova screen calls ImNativeJs, as its plugin manager (config.xml) holds it, with the argument list that cordova.exec sends (its one argument: [args]); results are collected where the page would get them. */
    private fun callFromPage(action: String, args: String): List<PluginResult> {
        val page = Robolectric.buildActivity(CordovaWebViewActivity::class.java, Intent().putExtra("url", "about:blank")).setup().get()
        val webView = CordovaActivity::class.java.getDeclaredField("appView").apply { isAccessible = true }.get(page) as CordovaWebView
        val results = mutableListOf<PluginResult>()
        webView.pluginManager.getPlugin("ImNativeJs").execute(action, "[$args]", object : CallbackContext("ImNativeJs1", webView) {
            override fun sendPluginResult(pluginResult: PluginResult) { results += pluginResult }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return results
    }

    @Test
    fun thePageReachesTheNamedNativePlugin() {
        val app = RuntimeEnvironment.getApplication()
        val doc = File(app.cacheDir, "minutes.docx").apply { writeText("minutes") }
        val data = """{\"path\":\"${doc.absolutePath}\",\"deleteFile\":false}"""

        // No office app is installed, so the WPS plugin answers that it could not open the file.
        val opened = callFromPage("downAndOpen", """{"name":"wpsPlugin","params":{"DATA":"$data"}}""")
        assertEquals(PluginResult.Status.ERROR.ordinal, opened.last().status)
        assertEquals("打开失败", opened.last().strMessage)

        val unknown = callFromPage("downAndOpen", """{"name":"mapPlugin","params":{}}""")
        assertEquals("找不到mapPlugin对应的插件", unknown.last().strMessage)
    }

    @Test
    fun withTheOfficeAppInstalledThePageOpensTheDocumentThereAndItsCloseDeletesTheCopy() {
        val app = RuntimeEnvironment.getApplication()
        // The office app is installed; it reads the document through this app's file provider.
        val office = "cn.wps.moffice_eng"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = office
            applicationInfo = ApplicationInfo().apply { packageName = office }
        })
        val doc = File(app.cacheDir, "minutes.docx").apply { writeText("minutes") }

        val opened = callFromPage("downAndOpen", """{"name":"wpsPlugin","params":{"DATA":"{\"path\":\"${doc.absolutePath}\",\"userName\":\"li\"}"}}""")
        assertEquals(PluginResult.Status.OK.ordinal, opened.last().status)
        val started = shadowOf(app).nextStartedActivity
        assertEquals("cn.wps.moffice.documentmanager.PreStartActivity2", started.component?.className)
        assertEquals("${app.packageName}.fileprovider", started.data?.authority)
        assertEquals("ReadOnly", started.getStringExtra("OpenMode"))
        assertEquals("li", started.getStringExtra("UserName"))

        // The office app closes the document: the cached copy goes.
        app.sendBroadcast(Intent("cn.wps.moffice.file.close").putExtra("ThirdPackage", app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(doc.exists())
    }
}
