package com.dream.wps

import com.alibaba.fastjson.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torrirex.PluginCallback
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WPSPluginTest {

    @Test
    fun downAndOpenWithoutAnOfficeAppAnswersFailure() {
        val context = RuntimeEnvironment.getApplication()
        val plugin = WPSPlugin().apply { init(context, null, null) }
        val doc = File(context.cacheDir, "minutes.docx").apply { writeText("minutes") }

        val answers = mutableListOf<String>()
        plugin.execute(context, "downAndOpen", mapOf("DATA" to """{"path":"${doc.absolutePath}","userName":"li","deleteFile":true}"""),
            object : PluginCallback {
                override fun onFailure(errorMsg: String) { answers += errorMsg }
                override fun onSuccess(result: JSONObject) { answers += result.getString("message") }
            })
        assertEquals(listOf("打开失败"), answers)
        plugin.onDestroy()
    }
}
