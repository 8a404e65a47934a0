/*
 * Fetches message id and passes the result to SendTimeResponseCallback along with sendTime.
 */
package cn.jalroren.axchat.viewmodel

import torrirex.ChatApi
import java.util.Date

suspend fun MessageViewModel.loadMessageForSendTime(id: String, sendTime: Date) {
    ChatApi.getMessage(id, SendTimeResponseCallback(sendTime, this))
}
