/*
 * Holds replaceable callbacks for a download's start, progress, completion and failure, each a
 * no-op by default. The companion invoke lets callers write DownloadListener(...) with named
 * lambdas, setting each on a new instance.
 */
package cn.jalroren.axchat.common

import kotlin.reflect.full.createInstance

class DownloadListener {
    var onStart: () -> Unit = {}
    var onDownloading: (DownloadManager.DownloadData) -> Unit = {}

    var onDownloaded: (DownloadManager.DownloadData) -> Unit = {}
    var onFailure: (throwable: Throwable) -> Unit = {}

    companion object{
        operator fun invoke(
            onStart: () -> Unit = {},
            downloading: (DownloadManager.DownloadData) -> Unit = {},
            downloaded: (DownloadManager.DownloadData) -> Unit = {},
            onFailure: (throwable: Throwable) -> Unit = {}
        ):DownloadListener{
            // createInstance relies on the no-argument constructor; each field wraps the given
            // lambda instead of storing it directly.
            return DownloadListener::class.createInstance().also {listener->
                listener.onStart={onStart()}
                listener.onDownloaded={downloaded(it)}
                listener.onDownloading= {downloading(it)}
                listener.onFailure=  {onFailure(it)}
            }

        }
    }
}
