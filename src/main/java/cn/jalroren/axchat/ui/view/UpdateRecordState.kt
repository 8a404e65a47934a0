/*
 * Passes each record state to the spelling callback. It then starts the spelling service on
 * StartRecord and logs on Init. Other states do nothing here.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.runtime.State

import cn.jalroren.axchat.logger.LogServer

/**
 * 更新录音状态
 *
 * 根据记录状态执行相应的操作
 *
 * @param recordStateUpdated 录音状态更新后的状态
 */
suspend fun updateRecordState(spelling: VoiceSpelling,  recordStateUpdated: State<RecordState>) {
    // The callback runs first and for every state, before the service starts below.
    spelling.onRecordState(recordStateUpdated.value)
    when (recordStateUpdated.value) {
        RecordState.Init -> {
            // 初始化状态
            LogServer.debug("SpellingStatusListener","初始化")
        }
        RecordState.StartRecord -> {
            spelling.spellingService.start()
        }
        is RecordState.Recording -> {

        }
        is RecordState.Finish -> {

        }
        else -> {

        }
    }
}
