/*
 * Upload callback that resumes the waiting coroutine with a Failed state holding the file name and
 * ignores the error details.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.im.model.ChatBody

import kotlinx.coroutines.CancellableContinuation

import java.io.File

import kotlin.coroutines.resume

internal class UploadFailedStateHandler(
    private val continuation: CancellableContinuation<UploadState>, private val file: File
) : (ChatBody?, Throwable?, String?) -> Unit {
    override fun invoke(body: ChatBody?, error: Throwable?, message: String?) {
        // The isActive check skips a continuation that is cancelled or already resumed; the file
        // is only marked for deletion when the JVM exits.
        if (continuation.isActive) {
            continuation.resume(UploadState.Failed(file.name))
            file.deleteOnExit()
        }
    }

}
