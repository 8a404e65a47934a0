/*
 * Upload callback that resumes the waiting coroutine with a Success state wrapping the returned
 * chat body.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.im.model.ChatBody

import kotlinx.coroutines.CancellableContinuation

import java.io.File

import kotlin.coroutines.resume

class UploadSuccessHandler(
    private val continuation: CancellableContinuation<UploadState>, private val file: File
) : (String?, String?, ChatBody?) -> Unit {
    override fun invoke(id: String?, type: String?, body: ChatBody?) {
        if (continuation.isActive) {
            // The body must not be null here, or the call throws before resuming.
            continuation.resume(UploadState.Success(body!!))
            file.deleteOnExit()
        }
    }

}
