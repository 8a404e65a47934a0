/*
 * Uploads files one by one to a conversation, reports progress after each upload, and then reports
 * a single success or failure outcome.
 */
package cn.jalroren.axchat.activity

import cn.jalroren.axchat.logger.LogServer

import torrirex.ConversationInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import java.io.File

internal suspend fun CoroutineScope.uploadAll(
    activity: FileShareReceiverActivity,
    files: List<File>,
    currentConversation: ConversationInfo,
    onStart: () -> Unit,
    onProcess: (i: Int, total: Int, fileName: String) -> Unit,
    onSuccess: (List<UploadState>) -> Unit,
    onHasFailure: (List<String>) -> Unit,
) {
    LogServer.debug("开始任务")
    onStart.invoke()
    val result = mutableListOf<UploadState>()
    // Each async block is awaited before the next one starts, so the uploads run strictly in
    // order.
    files.forEachIndexed { i, file ->
        result += async {
            activity.upload(file, currentConversation)
        }.await()
        // i is zero-based, so for three files the last report is (2, 3, name).
        onProcess.invoke(i, files.size, file.name)
    }
    // For an empty list, all() is true, so onSuccess receives an empty list.
    if (result.all { it is UploadState.Success }) {
        onSuccess.invoke(result)
    } else {
        onHasFailure.invoke(result.filterIsInstance<UploadState.Failed>().map { it.name })
    }
}
