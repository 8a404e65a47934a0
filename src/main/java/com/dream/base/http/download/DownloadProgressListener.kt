/*
 * Relays HttpUtil progress for one file: persists it through the manager, passes it to the
 * callback, then drops its task entry once finished and total lengths match.
 */
package com.dream.base.http.download

import com.dream.base.http.model.FileInfo
import torrirex.HttpUtil

class DownloadProgressListener(
    val downloadManager: DownloadTaskManager,
    val callBack: (FileInfo) -> Unit
) : HttpUtil.ProgressListener {
    override fun progress(percent: Int, info: FileInfo?) {
        if (info != null) {
            // A zero finished length never counts as complete here.
            if (info.length == info.finishedLength && info.finishedLength != 0L) {
                info.status = "1"
            }
            downloadManager.updateDao(info)
            callBack(info)

            if (info.length == info.finishedLength) {
                downloadManager.removeDownloadTask(info)
            }
        }

    }
}
