/*
 * Registers CloseReceiver for the office app's close action and sends that broadcast with view
 * extras. The test then checks that the cached file named under CloseFile is deleted and that the
 * scale, scroll and package extras are stored in the "wps_setting" preferences.
 */
package com.dream.wps.wps

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import torrirex.SettingPreference
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CloseReceiverTest {

    @Test
    fun closingTheDocumentDeletesTheCachedCopyAndKeepsTheViewState() {
        val context = RuntimeEnvironment.getApplication()
        val cached = File(context.cacheDir, "report.docx").apply { writeText("draft") }
        // What the document opener leaves before it hands the file to the office app.
        SettingPreference(context).setSettingParam("CloseFile", cached.absolutePath)

        // Registered as WPSPlugin registers it; the office app's close broadcast follows.
        context.registerReceiver(CloseReceiver(), IntentFilter("cn.wps.moffice.file.close"), Context.RECEIVER_EXPORTED)
        context.sendBroadcast(Intent("cn.wps.moffice.file.close")
            .putExtra("ThirdPackage", context.packageName).putExtra("ViewScale", 1.5f).putExtra("ViewScrollY", 120))
        // Robolectric queues the broadcast on the main looper, so nothing reaches the receiver
        // until idle() runs.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(cached.exists())
        val settings = context.getSharedPreferences("wps_setting", Context.MODE_PRIVATE)
        // A delta of 0 demands the exact float, and each default (0f, 0 and null) differs from the
        // value sent, so a missing write fails.
        assertEquals(1.5f, settings.getFloat("ViewScale", 0f), 0f)
        assertEquals(120, settings.getInt("ViewScrollY", 0))
        assertEquals(context.packageName, settings.getString("ThirdPackage", null))
    }
}
