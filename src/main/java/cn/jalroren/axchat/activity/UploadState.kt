package cn.jalroren.axchat.activity

import cn.jalroren.axchat.im.model.ChatBody

/**
 * OnFailure keeps a name rather than a reason; OnSuccess holds the ChatBody.
 */
sealed class UploadState {
    data object Init : UploadState()

    data object Uploading : UploadState()

    data class OnFailure(val name: String) : UploadState()

    data class OnSuccess(val chatBody: ChatBody) : UploadState()
}
