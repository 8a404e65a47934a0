/*
 * Holds the upload status callback, which runs with an UploadState as its receiver.
 */
package cn.jalroren.axchat.im.file.uploader

class FileUploadListener {
    var onProgress: UploadState.() -> Unit = {}
}
