/*
 * Send action that clears the text and history, sends the paused recording's result, clears the
 * input box and emits Init. It must run only in the Pause state, or the cast throws
 * ClassCastException.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.runtime.State

class SendAndResetAction(
    private val spelling: VoiceSpelling,
    private val recordState: State<RecordState>
) : ()-> Unit {

    override fun invoke() {
        spelling.currentInputText = ""
        spelling.spellingService.clearHistory()
        // 发送当前录音结果
        val pauseState = recordState.value as RecordState.Pause
        val recordResult = pauseState.recordFinishObj
        spelling.onSend(recordResult)
        // 清空输入框
        spelling.onClearInputText()

        spelling.currentRecordStatusFlow.tryEmit(RecordState.Init)
    }
}
