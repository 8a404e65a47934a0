/*
 * Turns each download state from the version utility's flow into a notification through the
 * service's shared builder. Title, text, progress and content intent set for one state stay on
 * that builder for later states. InitState, ProgressState and FinishState post under the default
 * id. ErrorState posts under its own id and then stops the service. Merging, start and verify
 * states do nothing here.
 */
package cn.jalroren.axchat.service

import android.app.PendingIntent
import android.os.Build
import cn.jalroren.axchat.R
import cn.jalroren.axchat.utils.VersionUtilKt
import kotlinx.coroutines.flow.FlowCollector

class DownloadStateCollector(private val service: UpdateService) :
    FlowCollector<VersionUtilKt.UpdateState> {

    /**
     * Runs once per emitted state, in the order the flow emits them, on whatever dispatcher the
     * collecting coroutine uses.
     */
    override suspend fun emit(value: VersionUtilKt.UpdateState) {

        if (value == VersionUtilKt.UpdateState.InitState) {
            service.notificationBuilder.setContentTitle(
                service.getString(R.string.download_in_progress)
            )
                .setContentText(service.getString(R.string.downloading_))

            val notification = service.notificationBuilder.build()
            service.showNotification(notification)


        } else if (value is VersionUtilKt.UpdateState.ErrorState) {
            // Blanks the text so the text from an earlier state does not show under the error
            // title.
            service.notificationBuilder.setContentTitle(service.getString(R.string.download_error))
                .setContentText("")
            val notification = service.notificationBuilder.build()
            // Under an id of its own: the service's stop removes the one under 1231.
            service.showNotification(notification, 1232)
            service.stopSelf()

        } else if (value is VersionUtilKt.UpdateState.FinishState) {
            val builder = service.notificationBuilder.setContentTitle(service.getString(R.string.download_finished))
                .setContentText(service.getString(R.string.plz_install))
            // If the file at value.path no longer exists, this is an empty Intent with no action
            // or data.
            val installIntent =
                service.makeInstallAppIntent(service, value.path)
            // Request code 111 is fixed. On S and above the PendingIntent is immutable; below S,
            // FLAG_UPDATE_CURRENT lets a repeated finish replace an earlier one's extras.
            builder.setContentIntent(
                    PendingIntent.getActivity(
                        service,
                        111,
                        installIntent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )

            val notification = service.notificationBuilder.build()
            service.showNotification(notification)


        } else if (value is VersionUtilKt.UpdateState.ProgressState) {
            // The fraction is taken in double to avoid integer division. For example, 512 of 2048
            // gives 0.25, so progress 25 of 100. A zero total with some bytes downloaded gives
            // Infinity, which is clamped to 1.
            val percent =
                (value.downloaded * 1.0 / value.all).toFloat().coerceIn(0f, 1f)
            service.notificationBuilder.setProgress(
                100, (percent * 100).toInt(), (false)
            )
                .setContentTitle(service.getString(R.string.downloading_update))

            val notification = service.notificationBuilder.build()
            service.showNotification(notification)
        } else if (value is VersionUtilKt.UpdateState.MergingState) {

        } else if (value is VersionUtilKt.UpdateState.StartState) {

        } else if (value == VersionUtilKt.UpdateState.VerifyState) {

        }


    }


}
