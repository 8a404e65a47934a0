/*
 * Cancels any stored recording job, then launches a new one on the IO dispatcher and stores it in
 * spelling.
 */
package cn.jalroren.axchat.ui.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.restartRecordJob(spelling: VoiceSpelling){
    // 取消之前的录音任务
    spelling.recordJob?.cancel()

    // 创建新的录音任务并存储引用
    spelling.recordJob = launch(Dispatchers.IO) {
        startRecording(spelling)
    }
}
