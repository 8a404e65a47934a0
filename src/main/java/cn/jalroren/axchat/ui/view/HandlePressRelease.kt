/*
 * Reacts to a change in the record button's pressed state. Pressing vibrates and restarts
 * recording. Releasing while recording stops the recording. Every call logs the current text,
 * state and pressed flag.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

import cn.jalroren.axchat.logger.LogServer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun handlePressRelease(hapticFeedback: HapticFeedback,scope: CoroutineScope,
                               spelling: VoiceSpelling,isPressed: State<Boolean>,recordState: State<RecordState>) {
    if(isPressed.value){
        // 每次按下都触发震动反馈
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        scope.launch{
            // Inside launch the receiver is the new coroutine, so the record job starts as its
            // child.
            restartRecordJob(spelling)
        }
    }
    if((isPressed.value).not()){
        if(recordState.value is RecordState.Recording || recordState.value is RecordState.StartRecord){
            // 松开按钮时停止录音
            spelling.stopRecord()
            // If the release gave no text, wait 200 ms, then reset and cancel the record job.
            if(spelling.currentInputText.isEmpty()){
                delay(200)
                spelling.reset()
                spelling.recordJob?.cancel()
            }
        }
    }
    LogServer.debug("VoiceSpelling","text ${spelling.currentInputText} state ${recordState.value} 按下按钮状态${isPressed.value}")
}
