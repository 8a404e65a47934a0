/*
 * Deletes one conversation's saved draft by writing back a copy of the stored draft map without
 * its toId.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.data.RoughDraftPreference
import cn.jalroren.axchat.di.DataStorePreference
import torrirex.ConversationInfo

suspend fun clearChatRoughDraftStore(
    app: App,
    conversation: ConversationInfo
) {
    with(DataStorePreference) { app.roughDraftPreference }.updateData {
        RoughDraftPreference(
            it.items.toMutableMap().apply {
                // An absent toId leaves the copy equal to the stored map.
                remove(conversation.toId)
            }
        )
    }
}
