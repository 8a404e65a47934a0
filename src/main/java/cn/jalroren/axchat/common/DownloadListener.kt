package cn.jalroren.axchat.common

import kotlin.reflect.full.createInstance

internal class DownloadListener {
    var onStart: () -> Unit = {}
    var onDownloading: (DownloadManager.DownloadInfo) -> Unit = {}

    var onDownloaded: (DownloadManager.DownloadInfo) -> Unit = {}
    var onFailure: (throwable: Throwable) -> Unit = {}

    companion object{
        /**
         * Lets callers write DownloadListener(...) like a constructor and pass only the hooks they
         * need; omitted ones stay no-ops.
         */
        operator fun invoke(
            onStart: () -> Unit = {},
            downloading: (DownloadManager.DownloadInfo) -> Unit = {},
            downloaded: (DownloadManager.DownloadInfo) -> Unit = {},
            onFailure: (throwable: Throwable) -> Unit = {}
        ):DownloadListener{
            // createInstance needs a no-argument constructor, which this class has.
            return DownloadListener::class.createInstance().also {listener->
                listener.onStart={onStart()}
                listener.onDownloaded={downloaded(it)}
                listener.onDownloading= {downloading(it)}
                listener.onFailure=  {onFailure(it)}
            }

        }
    }
}
