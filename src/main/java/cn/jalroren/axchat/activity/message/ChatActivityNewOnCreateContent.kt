/*
 * Builds the chat screen as a Scaffold whose top bar and input bar are drawn in every load state,
 * while the body changes with the conversation load state. The constructor only keeps the states
 * and controllers it is given, and invoke must run inside composition because it reads those
 * states and LocalContext. While the conversation is initialising or loading, the body shows a
 * loading screen. A failure shows the error text, and a success hands the conversation to
 * WebViewContent, which fills the space left between the bars.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController

import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.ui.search.screen.components.EmptyScreen
import cn.jalroren.axchat.ui.search.screen.components.LoadingScreen
import cn.jalroren.axchat.util.keyboard.widget.EmotionsEditText

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.CoroutineScope

/**
 * The State arguments are read when invoke composes, not when the class is built, so later changes
 * to them recompose the parts of the screen that read them.
 */
class ChatActivityNewOnCreateContent(
    private val activity: ChatActivityNew,
    private val chatConversationState: State<ConversationLoadState>,
    private val config: JSONObject?,
    private val audioVisibleState: State<PanelVisibility>,
    private val emotionsEditText: MutableState<EmotionsEditText?>,
    private val imeManager: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val emojiVisibleState: State<PanelVisibility>,
    private val funcVisibleState: State<PanelVisibility>,
    private val chatActionsState: State<ChatState>,
    private val conversationType: String,
    private val toId:String,
    private val userInfoState: State<LoginClientKt.LoginState2>,
    private val scope: CoroutineScope,
    private val inputBarFocusState: State<ChatFocusState>
) {

    /**
     * The invoke operator lets an instance be called like a composable function, for example
     * ChatActivityNewOnCreateContent(...)() from setContent.
     */
    @Composable
    operator fun invoke() {
        Scaffold(
            topBar = {
                // 顶部 bar
                ChatTopBar(chatConversationState, activity)()
            },
            bottomBar = {
                // 底部 bar
                ChatInputContent(
                    chatConversationState,
                    activity,
                    config,
                    audioVisibleState,
                    emotionsEditText,
                    imeManager,
                    focusManager,
                    emojiVisibleState,
                    funcVisibleState,
                    chatActionsState
                )()
            },
            content = { paddingValues ->
                when (val state = chatConversationState.value) {
                    // Init and Loading share one branch, so the user sees the same loading text
                    // before the request starts and while it runs.
                    ConversationLoadState.ConversationInit,
                    ConversationLoadState.ConversationLoading -> {
                        LoadingScreen(activity.getString(R.string.loading))
                    }

                    is ConversationLoadState.ConversationFailure -> {
                        // The full stack trace of the stored throwable is shown as the
                        // empty-screen message, not just its message.
                        EmptyScreen(state.throwable.stackTraceToString())
                    }

                    is ConversationLoadState.ConversationSuccess -> {

                        val conversation = state.conversation
                        val groupInfo = state.groupInfo
                        val isDisablePrivateChat = groupInfo?.getInteger("isDisablePrivateChat")
                        val disableChat = conversation.disableChat

                        // LocalContext can only be read during composition, so it is taken here
                        // and passed down to WebViewContent.
                        val context = LocalContext.current

                        // padding(paddingValues) keeps the body clear of the top bar and the input
                        // bar measured by the Scaffold.
                        BoxWithConstraints(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(paddingValues)
                        ) {
                            // Passing this gives WebViewContent the BoxWithConstraintsScope, so it
                            // can size itself from the space left after padding.
                            WebViewContent(
                                context,
                                conversation,
                                conversationType,
                                toId,
                                userInfoState,
                                scope,
                                inputBarFocusState
                            )(this)
                        }
                    }

                    else -> {}
                }
            }
        )
    }
}
