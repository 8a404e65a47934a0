/*
 * Starts and stops this app's ForegroundService through explicit intents. Stopping targets the
 * component only, while an update sends the notification title and text as extras under a fixed
 * action.
 */
package torrirex

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.zentafen.nsagsdk.utils.ForegroundService

@FieldInit
class ForegroundServiceController @MemberMarker constructor(
    @ContextQualifier @JvmField val context: Context
) {
    fun stopService() {
        val intentService = Intent().apply {
            setPackage(context.packageName)
            // The explicit component makes the intent resolve only to this app's service.
            setComponent(ComponentName(context, ForegroundService::class.java))
        }
        context.stopService(intentService)
    }

    fun startUpdateNotification(notificationTitle: String, notificationText: String) {
        val intentService = Intent().also {
            it.setPackage(context.packageName)
            it.setAction("com.zentafen.nsag.TUN_UPDATE_NOTIFICATION")
            it.setComponent(ComponentName(context, ForegroundService::class.java))
            it.putExtra("notificationTitle", notificationTitle)
            it.putExtra("notificationText", notificationText)
        }
        // startService creates the service if it is not running, then hands it this intent.
        context.startService(intentService)
    }
}
