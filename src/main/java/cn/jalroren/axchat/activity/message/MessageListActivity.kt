/*
 * Shows the conversation list as its own screen. On creation it asks the message view model to
 * load conversations with loadFromLocal set to false and to load its toolbar. It then renders the
 * shared list composable inside a themed scaffold, passing in both view models and the inherited
 * socket. Both the system back press and the list's own back action finish the activity.
 */
package cn.jalroren.axchat.activity.message

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.components.remember.MessageListContent
import cn.jalroren.axchat.ui.theme.AppMd3Theme
import cn.jalroren.axchat.viewmodel.MainViewModel
import cn.jalroren.axchat.viewmodel.MessageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 消息列表
 */
class MessageListActivity : BaseActivity() {
    /**
     * Both view models come from Koin, scoped to this activity, and both are passed to the list
     * composable.
     */
    private val messageViewModel: MessageViewModel by viewModel()
    private val mainViewModel: MainViewModel by viewModel()


    override var isNotify: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list and its tool bar load as on the main screen (MessageFragment).
        messageViewModel.loadConversationList(loadFromLocal = false)
        messageViewModel.loadToolBar()
        setContent {
            AppMd3Theme {
                Scaffold { padding ->
                    Box(modifier = Modifier.padding(padding), contentAlignment = Alignment.TopStart) {
                        MessageListContent(
                            messageViewModel = messageViewModel,
                            mainViewModel = mainViewModel,
                            imSocket = imSocket,
                            fragmentActivity = this@MessageListActivity,
                            isShowEdit = false,
                            onBack = { finish() },
                        )
                    }
                }
            }
        }
        // This callback is enabled, so it replaces the default back handling and closes the
        // activity by calling finish().
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            },
        )
    }
}
