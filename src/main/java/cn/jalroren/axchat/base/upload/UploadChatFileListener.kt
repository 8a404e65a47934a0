/*
 * Holds four replaceable callbacks, taking a ChatBody, string arrays or a message string, each
 * defaulting to a no-op.
 */
package cn.jalroren.axchat.base.upload

import cn.jalroren.axchat.im.model.ChatBody

class UploadChatFileListener {
    var onSending: (ChatBody) -> Unit = {}
    var onSent: (Array<String>) -> Unit = {}
    var onFailure: (String) -> Unit = {}
    var onProgress: (Array<String>) -> Unit = {}
}
