/*
 * Supplies the sticky header of a lazy list as a FilterTab whose highlighted index comes from the
 * shared selectedTableIndex state. When a tab is chosen, the handler first stores the new index in
 * that state. It then records the filter type in the view model and loads the conversation list
 * for that type, so the header moves to the new tab while the list reloads.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import cn.jalroren.axchat.viewmodel.MessageViewModel
import kotlinx.coroutines.CoroutineScope

class MessageMainContentStickyHeader(
    private val scope: CoroutineScope,
    private val allConversations: List<MessageViewModel.NewConversation>,
    private val selectedTableIndex: MutableIntState,
    private val messageViewModel: MessageViewModel
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(headerScope: LazyItemScope) {
        val currentIndex = messageMainContentSelectedIndex(selectedTableIndex)
        FilterTab(
            scope = scope,
            selectedFilterIndex = currentIndex,
            onSelectedIndex = { index, type ->
                messageMainContentSetSelectedIndex(selectedTableIndex, index)
                messageViewModel.setCurrentFilterPage(type)
                messageViewModel.loadConversationList(type)
            },
            allConversations = allConversations,
        )
    }
}
