/*
 * Forwards each non-null chat body from a flow to the VoIP manager's handler and drops nulls.
 */
package cn.jalroren.axchat.voip

import cn.jalroren.axchat.im.model.ChatBody
import kotlinx.coroutines.flow.FlowCollector

class ReceivedBodyCollector(private val manager: VoipManager) : FlowCollector<ChatBody?> {
    override suspend fun emit(body: ChatBody?) {
        body ?: return
        manager.handler(body)
    }
}
