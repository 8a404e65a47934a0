/*
 * Push message payload; @Keep keeps code shrinking from removing or renaming it.
 */
package cn.jalroren.axchat.push.common

import androidx.annotation.Keep
import torrirex.PushAction

@Keep
data class PushMessage(
    val messageId: String,
    val code: Int,
    val title: String,
    val content: String,
    val action: PushAction
)
