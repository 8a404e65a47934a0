package cn.jalroren.axchat.im.file.uploader

import cn.jalroren.axchat.im.FileClientKt

/**
 * Where a message or its file stands on the way out. code is the value written to
 * ChatBody.status: 0 while on its way, 1 once the server has a receipt for it, negative when it
 * failed.
 */
sealed class UploadState(val code: Int) {
    /** Queued, not yet uploading. */
    data object Ready : UploadState(0)

    data object Uploading : UploadState(0)

    /** The file is on the server; its message still has to be sent. */
    data class UploadSuccess(val fileEntryKt: FileClientKt.UploadResult?) : UploadState(0)

    /** The server gave a receipt for the message. */
    data object ChatBodySendSuccess : UploadState(1)

    /** No receipt yet, but the message is still young enough to come through. */
    data object WaitReceiptTimeOut : UploadState(0)

    data object MessageSendFailure : UploadState(-1)

    data object FileNotFound : UploadState(-2)

    /** No receipt after a minute or after five checks. */
    data object ChatBodySendTimeOut : UploadState(-3)
}
