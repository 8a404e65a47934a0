/*
 * Shows the chat conversation list as Compose content inside the container view supplied by
 * BaseFragment. Creating the fragment asks messageViewModel to load the conversation list,
 * toolbar, more-tools and user menu, and outside callers can run that load again or clear unread
 * counts. The refresh callback only scrolls to the first unread position while the fragment is
 * visible. The view models, socket and boxView used here come from the base class.
 */
package cn.jalroren.axchat.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.base.fragment.BaseFragment
import cn.jalroren.axchat.components.remember.MessageListContent

class MessageFragment : BaseFragment() {
    override var isNotify = true
    //更新页面通知
    override val onRefresh: () -> Unit = {
      if (isVisible){
          // Refresh requests that arrive while the fragment is hidden are dropped rather than
          // queued.
          messageViewModel.scrollToUnReadPosition()
      }
    }

    /**
     * 清除所有未读消息
     */
    fun clearAllConversationReadCount(){
        messageViewModel.clearAllConversationUnReadCount()
    }
    /**
     * create
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set again after super.onCreate, so the flag is true once base setup has run.
        isNotify = true
        refreshConversationList()
    }
    /**
     * create view
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        // The ComposeView is not returned itself; it is added to boxView, which becomes the
        // fragment's root.
        val view = ComposeView(requireActivity()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The host activity must be a BaseActivity or the cast throws ClassCastException;
                // the trailing empty lambda is passed as the last argument.
                MessageListContent(
                    messageViewModel = messageViewModel,
                    mainViewModel = mainViewModel,
                    imSocket = imSocket,
                    fragmentActivity = requireActivity() as BaseActivity,
                    isShowNoMessageContent = false,) {}
            }
        }
        boxView.addView(view)
        return boxView
    }
    /**
     * 刷新消息列表
     */
    fun refreshConversationList(){
        // Each call issues all four loads in this order.
        messageViewModel.loadConversationList(loadFromLocal = false)
        messageViewModel.loadToolBar()
        messageViewModel.loadMoreTool()
        messageViewModel.loadUserMenu()
    }

}
