/*
 * Finishes an upload batch by keeping only the UploadState.Success entries and sending each one's
 * chat body over the activity's IM socket as a File message. It then sets three shared flags so
 * the success dialog shows while the progress and send dialogs are hidden.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.im.websocket.MessageType

// Sends every successfully uploaded file as a chat message, then switches to the success dialog.
internal class UploadResultHandler(
    private val activity: FileShareReceiverActivity,
    private val showUploadSuccessDialogDelegate: MutableState<Boolean>,
    private val showProcessDialogDelegate: MutableState<Boolean>,
    private val showSendDialogDelegate: MutableState<Boolean>
) : Function1<List<UploadState>, Unit> {
    override fun invoke(uploads: List<UploadState>) {
        val successData = ArrayList<UploadState.Success>()
        for (element in uploads) {
            if (element is UploadState.Success) {
                successData.add(element)
            }
        }
        // Failed or other non-success entries are skipped, so a list with no successes sends
        // nothing but still shows the success dialog.
        for (element in successData) {
            activity.imSocket.sendObjMessage(element.chatBody, MessageType.File)
        }
        showUploadSuccessDialogDelegate.value = true
        showProcessDialogDelegate.value = false
        showSendDialogDelegate.value = false
    }

}
