/*
 * Draws the chat input area for a loaded conversation: a row with an audio toggle, an embedded
 * EmotionsEditText view, an emoji button, and either a function button or a send button, followed
 * by up to three 200dp panels. The conversation load state decides whether anything is drawn. The
 * three PanelVisibility states decide which panels appear under the row. The typed text lives in a
 * Compose string state that is handed to the edit-text factory, so the row reacts to it. The
 * EmotionsEditText instance is shared through emotionsEditTextState with the AndroidView factory
 * and update callback, the emoji and function button actions, and the emoji selection handler.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.constants.ChatActivityNewFlags
import cn.jalroren.axchat.ui.view.ChatFunctionsContent
import cn.jalroren.axchat.util.keyboard.widget.EmotionsEditText

import com.alibaba.fastjson.JSONObject

import java.util.ArrayList

/**
 * Keeps no state of its own: every input is a Compose State, controller or the activity passed in,
 * and invoke reads them during composition, so changes to those states recompose the bar. Calling
 * the instance as a function is how it is placed in a composition.
 */
internal class ChatInputContent(
    private val chatConversationState: State<ConversationLoadState>,
    private val activity: ChatActivityNew,
    private val config: JSONObject?,
    private val audioVisibleState: State<PanelVisibility>,
    private val emotionsEditTextState: MutableState<EmotionsEditText?>,
    private val imeManager: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val emojiVisibleState: State<PanelVisibility>,
    private val funcVisibleState: State<PanelVisibility>,
    private val chatActionsState: State<ChatState>
) {

    /**
     * Draws nothing unless the load state is ConversationSuccess; every other state falls to the
     * empty else branch.
     */
    @Composable
    operator fun invoke() {
        val value = chatConversationState.value
        when (value) {
            is ConversationLoadState.ConversationSuccess -> {
                // Captured here and later passed to chatActions.actions, so the function panel is
                // built for the conversation in the current success state.
                val conversation = value.conversation
                // A conversation whose chat is disabled (disableChat not 0, as ChatActivity reads
                // it) gets no input bar or panels. Because this happens before any remember call,
                // the input text and fullscreen flag are not kept for this case.
                if (conversation.disableChat != 0) {
                    return@invoke
                }
                //输入框
                val inputTextState = remember { mutableStateOf("") }
                // Reading the state through a delegate inside this composable makes every text
                // change recompose the row and re-run the isEmpty checks below.
                val inputText by inputTextState
                // 专注输入模式
                val fullscreenModeState = remember { mutableStateOf(false) }
                // fullscreenModeState is passed to EmotionsEditTextReady; this method only reads
                // it, to decide whether the fullscreen icon is shown.
                val fullscreenMode by fullscreenModeState
                // imePadding lifts the whole column above the soft keyboard, and the surface
                // colour fills the area behind the row and the panels.
                val modifier1 = androidx.compose.ui.Modifier.imePadding().background(
                    MaterialTheme.colorScheme.surface
                )
                // Children stack in a fixed order: input row, audio pager, emoji page, function
                // panel. If more than one visibility state is Show at the same time, their panels
                // appear one under another.
                Column(
                    modifier = modifier1,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 输入框
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        //切换成录音按钮
                        val audioToogleModifier = Modifier.align(Alignment.Bottom)
                        // The toggle receives the activity and audioVisibleState. Bottom alignment
                        // keeps it level with the last text line as the edit box grows taller, and
                        // the remembered interaction source keeps its press state across
                        // recompositions.
                        IconButton(
                            onClick = ClearPanelsAction(
                                activity,
                                audioVisibleState
                            ),
                            modifier = audioToogleModifier,
                            interactionSource = remember { MutableInteractionSource() },
                            content = ComposableSingletonsChatActivityNew.lambda3,
                        )
                        //输入框
                        val boxModifier = Modifier
                            .weight(1f)
                            .heightIn(min = 38.dp)
                            .padding(vertical = 4.dp)
                            .align(Alignment.CenterVertically)
                            .background(Color.White, RoundedCornerShape(8.dp))
                        // The box takes all width left between the buttons through weight(1f) and
                        // is at least 38dp tall, with a white rounded background behind the edit
                        // text and its trailing icons.
                        Row(modifier = boxModifier, verticalAlignment = Alignment.CenterVertically) {
                            //输入框
                            AndroidView(
                                factory = EmotionsEditTextFactory(activity, inputTextState, emotionsEditTextState),
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(4.dp),
                                update = remember { EmotionsEditTextReady(emotionsEditTextState, fullscreenModeState) }
                            )

                            // The hint image is composed only while the text is empty. Its
                            // clickable also checks isEmpty, which is true whenever the image is
                            // present, so the image is clickable whenever it is shown.
                            if (inputText.isEmpty()) {
                                //提示输入框
                                Image(
                                    painter = painterResource(R.drawable.im_great),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(Alignment.CenterVertically)
                                        .size(24.dp)
                                        .padding(
                                            end = 4.dp
                                        ).clickable(
                                            interactionSource = remember {
                                                MutableInteractionSource()
                                            },
                                            indication = null,
                                            enabled = inputText.isEmpty(),
                                            onClick = NoOpHintClick
                                        ),
                                )
                            }
                            // The fullscreen icon is bottom-aligned so it sits beside the last
                            // line of a multi-line input; it disappears as soon as the state turns
                            // false.
                            if (fullscreenMode) {
                                Icon(Icons.Default.Fullscreen,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(Alignment.Bottom)// 对齐底部
                                        .padding(end = 4.dp, bottom = 4.dp)
                                        .size(20.dp)
                                        .clickable(
                                            interactionSource = remember {
                                                MutableInteractionSource()
                                            },
                                            indication = null,
                                            enabled = fullscreenMode,
                                            onClick = NoOpFullscreenClick
                                        )
                                )
                            }
                        }
                        //表情按钮
                        IconButton(
                            onClick = HideEmojiPanelAction(
                                imeManager,
                                focusManager,
                                activity,
                                emotionsEditTextState,
                                emojiVisibleState,
                            ),
                            modifier = Modifier.align(Alignment.Bottom),
                            content = ComposableSingletonsChatActivityNew.lambda4,
                        )
                        //其他功能
                        if (inputText.isEmpty()) {
                            // With empty text the function button is shown. After any character,
                            // for example inputText going from "" to "a", recomposition removes it
                            // and the hint image and shows the send TextButton instead. The send
                            // button's enabled check, isNotEmpty, is true whenever it is shown.
                            IconButton(
                                onClick = HideFuncPanelAction(
                                    imeManager,
                                    focusManager,
                                    activity,
                                    emotionsEditTextState,
                                    funcVisibleState,
                                ),
                                modifier = Modifier.align(Alignment.Bottom),
                                content = ComposableSingletonsChatActivityNew.lambda5,
                            )
                        } else {
                            //发送按钮
                            TextButton(
                                onClick = NoOpSendClick,
                                modifier = Modifier.align(Alignment.Bottom),
                                enabled = inputText.isNotEmpty(),
                                shape = RoundedCornerShape(4.dp),
                                colors = ButtonDefaults.textButtonColors(
                                    contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                                    containerColor = MaterialTheme.colorScheme.surface
                                ),
                                content = ComposableSingletonsChatActivityNew.lambda6,
                            )
                        }
                    }
                    // The audio pager is composed only for Show; any other value draws nothing
                    // here.
                    when (audioVisibleState.value) {
                        is PanelVisibility.Show -> {
                            // 初始化 pages 和 pagerState
                            val pages = remember {
                                // The page list is remembered without keys, so it is kept while
                                // this branch stays in composition. Leaving Show discards it, so
                                // the flag is read again the next time the panel opens.
                                val list = ArrayList<@Composable () -> Unit>()
                                // With the flag on there are two pages, press-to-record first and
                                // click-to-record second; with it off only the press page exists.
                                if (ChatActivityNewFlags.isEnableDoubleRecordButton) {
                                    list.add { PressRecordPage(activity)() }
                                    list.add { ClickRecordPage(activity)() }
                                } else {
                                    list.add { PressRecordPage(activity)() }
                                }
                                list
                            }
                            // The page count lambda returns pages.size, 2 or 1; with a single page
                            // there is nothing to swipe to.
                            val pagerState = rememberPagerState { pages.size }
                            // Each pager index maps directly into pages, and every page gets the
                            // full width and 200dp height.
                            HorizontalPager(
                                state = pagerState,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(200.dp)
                            ) { index ->
                                pages[index]()
                            }
                        }
                        else -> {}
                    }
                    // Emoji 面板
                    when (emojiVisibleState.value) {
                        is PanelVisibility.Show -> {
                            // Uses the same 200dp height as the audio pager and the function
                            // panel, so switching panels keeps the bar the same height.
                            val modifier = androidx.compose.ui.Modifier
                                .height(200.dp)
                                .fillMaxWidth()
                            // Created once while the emoji panel stays shown. It holds the shared
                            // emotionsEditTextState object rather than a view instance.
                            val emojiSelect =  remember {
                                AppendEmotionText(emotionsEditTextState)
                            }
                            // EmojiPage is a composable member of the activity that receives the
                            // panel modifier and the selection handler.
                            activity.EmojiPage(modifier, emojiSelect)
                        }

                        else -> {}
                    }
                    // 功能面板
                    when (funcVisibleState.value) {
                        is PanelVisibility.Show -> {
                            // The function panel needs chat actions in the Success state and a
                            // non-null config; if either is missing, Show draws nothing. The cast
                            // below repeats the check because chatActionsState.value is a property
                            // read that Kotlin cannot smart-cast.
                            if (chatActionsState.value is ChatState.Success && config != null) {
                                // The action list is rebuilt from config, conversation and
                                // activity each time this branch recomposes.
                                ChatFunctionsContent(
                                    modifier = Modifier
                                        .height(200.dp)
                                        .fillMaxWidth(),
                                    appBeans = (chatActionsState.value as ChatState.Success).chatActions.actions(
                                        config,
                                        conversation,
                                        activity,
                                    )
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }

            else -> {}
        }
    }
}
