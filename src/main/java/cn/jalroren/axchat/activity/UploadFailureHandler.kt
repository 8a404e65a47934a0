/*
 * Reports failed uploads by queueing a toast. The formatted string receives only the count of
 * failed file names, not the names themselves.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.toast.ToastManager

internal class UploadFailureHandler(private val activity: FileShareReceiverActivity) : Function1<List<String>, Unit> {
    override fun invoke(failedFileNames: List<String>) {
        ToastManager.enqueueToast(
            activity.getString(R.string.number_files_upload_failed_plz_retry, failedFileNames.size)
        )
    }

}
