/*
 * Calls AppRepository.clearAndToLogin, then cancels the receiving coroutine scope.
 */
package cn.jalroren.axchat.im.websocket

import cn.jalroren.axchat.repo.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun CoroutineScope.checkResp() {

    AppRepository.clearAndToLogin()
    cancel()
}
