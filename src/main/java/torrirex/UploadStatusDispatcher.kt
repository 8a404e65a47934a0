package torrirex

import cn.jalroren.axchat.im.file.uploader.FileUploadListener
import cn.jalroren.axchat.im.file.uploader.UploadState

/**
 * Hands upload states to a task's listener, on the thread that reports them.
 */
object UploadStatusDispatcher {

    fun processStatus(listener: FileUploadListener, state: UploadState) {
        listener.onProgress(state)
    }

    /** Builds a listener, e.g. `fileUploadListener { onProgress = { ... } }`. */
    fun fileUploadListener(block: FileUploadListener.() -> Unit): FileUploadListener =
        FileUploadListener().apply(block)
}
