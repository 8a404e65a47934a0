/*
 * Receives an upload's start, finish, failure, result and cancel events.
 */
package torrirex

internal interface UploadListener {
    fun onStart()
    fun onFinish()
    fun failure(msg: String)
    fun onUpload(state: Boolean, obj: RecordFinishObj)
    fun onCancel()
}
