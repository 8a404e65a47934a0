/*
 * Sealed upload states: Init, Uploading, Failed with a name, or Success carrying the resulting
 * ChatBody.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.im.model.ChatBody

sealed class UploadState {
    data object Init : UploadState()

    data object Uploading : UploadState()

    data class Failed(val name: String) : UploadState()

    data class Success(val chatBody: ChatBody) : UploadState()
}
