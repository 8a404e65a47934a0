package cn.jalroren.axchat.activity

import androidx.compose.runtime.State
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.viewmodel.PicCodeRequestState

// Logs the current picture-code request state from onCreate's effect
internal suspend fun logPicCodeRequestState(picCodeRequestState: State<PicCodeRequestState>) {
    // Reads the state once per call; later changes are not logged here.
    LogServer.debug("SmsLoginActivity", picCodeRequestState.value.toString())
}
