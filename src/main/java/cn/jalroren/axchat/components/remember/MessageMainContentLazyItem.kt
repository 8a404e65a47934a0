/*
 * Holds the state for the top of the message screen and draws it inside one lazy list item. In
 * order, it shows the search bar, the tool bar, the meeting list, the network bar and the notify
 * bar. All values are fixed when the object is built, so showing changed state needs a new
 * instance.
 */
package cn.jalroren.axchat.components.remember

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cn.jalroren.axchat.data.MeetingState
import cn.jalroren.axchat.data.MessageNotifyState
import cn.jalroren.axchat.im.websocket.ConnectionState
import cn.jalroren.axchat.viewmodel.MessageViewModel.ShownToolbarBadgeStatus
import cn.jalroren.axchat.viewmodel.MessageViewModel.ToolBarStatus

class MessageMainContentLazyItem(
    private val isShowMoreTool: Boolean,
    private val shownToolBarStatus: ToolBarStatus,
    private val moreToolBarStatus: ToolBarStatus,
    private val toolBarBadgeStatus: ShownToolbarBadgeStatus,
    private val meetingState: MeetingState,
    private val webSocketStatus: ConnectionState,
    private val context: Context,
    private val messageNotifyState: MessageNotifyState,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        SearchBar()
        ToolBar(
            isShowMoreTool,
            shownToolBarStatus,
            moreToolBarStatus,
            toolBarBadgeStatus,
        )
        MeetingList(meetingState)
        NetworkAvailableBar(webSocketStatus, context)
        MessageNotifyBar(messageNotifyState, context)
    }
}
