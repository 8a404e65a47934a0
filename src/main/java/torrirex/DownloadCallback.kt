/*
 * Listener for a download: start, error text, per-item progress and finishing code.
 */
package torrirex

interface DownloadCallback {
    fun onStart()
    fun onErr(msg: String)
    fun onProgress(titleId: Long, remindId: Long, progress: Float)
    fun onFinish(code: String)
}
