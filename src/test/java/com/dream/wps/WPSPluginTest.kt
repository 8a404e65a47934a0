/*
 * Signs a user in, waits for the app's own start-up to register "wpsPlugin", then calls
 * downAndOpen on a local .docx with no office app installed. The callback must answer exactly
 * once, and with the failure text.
 */
package com.dream.wps

import cn.jalroren.axchat.SignedInAlice
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.pluginmanager.PluginManager
import com.alibaba.fastjson.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import torrirex.PluginCallback
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = App::class)
class WPSPluginTest {

    @Test
    fun downAndOpenWithoutAnOfficeAppAnswersFailure() {
        val alice = SignedInAlice()
        val context = RuntimeEnvironment.getApplication()
        // The plugin as the program registers it at its start.
        SignedInAlice.waitFor { PluginManager.findPlugin("wpsPlugin") != null }
        // The wait above can time out, in which case !! fails the test here.
        val plugin = PluginManager.findPlugin("wpsPlugin")!!
        val doc = File(context.cacheDir, "minutes.docx").apply { writeText("minutes") }

        val answers = mutableListOf<String>()
        plugin.execute(context, "downAndOpen", mapOf("DATA" to """{"path":"${doc.absolutePath}","userName":"li","deleteFile":true}"""),
            object : PluginCallback {
                override fun onFailure(errorMsg: String) { answers += errorMsg }
                // A success also goes into the list, so an unexpected success shows up in the
                // comparison instead of passing silently.
                override fun onSuccess(result: JSONObject) { answers += result.getString("message") }
            })
        assertEquals(listOf("打开失败"), answers)
        // Reached only if the assertion passes.
        PluginManager.unRegisterAllPlugin()
        alice.stop()
    }
}
