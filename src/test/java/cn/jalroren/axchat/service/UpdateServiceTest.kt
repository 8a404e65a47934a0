/*
 * Starts UpdateService and feeds its DownloadStateCollector an error state. It then destroys the
 * service and checks that the only notification left is the one titled with the download-error
 * string. Notification permission is granted first, so the service may post.
 */
package cn.jalroren.axchat.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import cn.jalroren.axchat.R
import cn.jalroren.axchat.utils.VersionUtilKt
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The update download's notification, as the service shows it for each download state. */
@RunWith(RobolectricTestRunner::class)
class UpdateServiceTest {

    @Test
    fun aFailedDownloadStaysShownAfterTheServiceStops() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(UpdateService::class.java).create().startCommand(0, 1)
        // emit suspends, so it runs under runBlocking with a collector built around the running
        // service.
        runBlocking { DownloadStateCollector(service.get()).emit(VersionUtilKt.UpdateState.ErrorState(Exception("no file"))) }
        // the error state stops the service
        service.destroy()

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // Comparing against a one-element list also requires that exactly one notification
        // remains.
        assertEquals(listOf(app.getString(R.string.download_error)), shown.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() })
    }
}
