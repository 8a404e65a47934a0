/*
 * Hosts the chat screen as an activity whose UI is built in Compose. It reads the conversation
 * target from intent extras or deep-link query parameters and stops early when that target is
 * missing. Otherwise it mirrors focus and bottom-panel flows into Compose state, and it starts
 * keyed effects that load the conversation, chat actions and user info and apply focus changes.
 * Suspend helpers wrap the callback-based conversation and group APIs so that coroutines can await
 * them. The emoji picker builds insertion-ordered maps of asset and history emoticons and shows
 * them in an eight-column grid.
 */
package cn.jalroren.axchat.activity.message

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.ConversationClient
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.im.LoginClientKt.LoginState2
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.ui.search.screen.components.Loading
import cn.jalroren.axchat.ui.search.screen.components.LoadingScreen
import cn.jalroren.axchat.ui.theme.AppMd3Theme
import cn.jalroren.axchat.util.keyboard.widget.EmotionsEditText
import com.alibaba.fastjson.JSONObject
import dagger.hilt.android.AndroidEntryPoint
import torrirex.ConversationInfo
import torrirex.EmoticonUtils
import torrirex.GroupApi
import torrirex.ResponseCallback
import torrirex.MessageEvent
import torrirex.SpUtils
import torrirex.XhsEmoticons
import torrirex.md_theme_light_primary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.Subscribe
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@AndroidEntryPoint
class ChatActivityNew : Hilt_ChatActivityNew() {
    private val _conversationState = MutableStateFlow<ConversationLoadState>(
        ConversationLoadState.ConversationInit
    )

    /**
     * This flow is public so that other code can push focus requests. setContent collects it, and
     * each distinct value reruns the effect that calls applyInputFocus.
     */
    val _inputBarFocusState = MutableStateFlow<ChatFocusState>(
        ChatFocusState.ClearFocus
    )

    /**
     * A change in this value restarts the LaunchedEffect that calls applyAudioFocus. The flow is
     * private, so only this class can write it.
     */
    private val _audioFocusState = MutableStateFlow<ChatFocusState>(
        ChatFocusState.ClearFocus
    )
    /**
     * The audio, emoji and function panels each have their own visibility flow. hideAllBottom
     * resets all three at once.
     */
    val _audioVisibleState = MutableStateFlow<PanelVisibility>(
        PanelVisibility.Hide
    )
    val _emojiVisibleState = MutableStateFlow<PanelVisibility>(
        PanelVisibility.Hide
    )
    val _funcVisibleState = MutableStateFlow<PanelVisibility>(
        PanelVisibility.Hide
    )
    private val _recordState = MutableStateFlow<RecordState>(RecordState.RecordInit)
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // intentUri is null when the activity is launched without data. The safe calls then make
        // both query-parameter fallbacks yield null.
        val intentUri = intent.data

        // The target may come from intent extras or from the deep-link query
        val toId = intent.getStringExtra("toId")
            ?: intent.getStringExtra("conversationToId")
            ?:  intentUri?.getQueryParameter("toId")
        // Unlike toId, conversationType has only one extra name to check before it falls back to
        // the query parameter.
        val conversationType = intent.getStringExtra("conversationType")
            ?: intentUri?.getQueryParameter("conversationType")
        // conversationInfo is read only from extras and may be null. It is handed to
        // rememberConversation unchanged.
        val conversationInfoFromIntent =
            intent.getStringExtra("conversationInfo")

        // Empty strings count as missing. A link such as ?toId=&conversationType=1 gives toId "",
        // so the activity shows the toast and finishes without ever calling setContent.
        if (toId.isNullOrEmpty() || conversationType.isNullOrEmpty()) {
            ToastManager.enqueueToast("没有找到该会话")
            finish()
        } else {
            setContent {
                // The State objects are kept alongside their delegated values. The delegated
                // values key the effects, while the State objects are passed to applyAudioFocus
                // and applyInputFocus so that those calls can read the current value.
                val inputBarFocusStateOf = _inputBarFocusState.collectAsState()
                val inputBarFocusState by inputBarFocusStateOf
                val audioFocusStateOf = _audioFocusState.collectAsState()
                val audioFocusState by audioFocusStateOf
                val audioVisibleState = _audioVisibleState.collectAsState()
                val emojiVisibleState = _emojiVisibleState.collectAsState()
                val funcVisibleState = _funcVisibleState.collectAsState()

                val keyboardController = LocalSoftwareKeyboardController.current
                // ConfigState.Init is the initial value shown until AppRepository.config emits,
                // and data is read again on each recomposition.
                val configData = AppRepository.config.collectAsState(ConfigState.Init).value.data
                val conversationState =
                    rememberConversation(toId, conversationType, conversationInfoFromIntent)
                val chatState = rememberChatActions()
                // Because the key is Unit, this runs once when the content enters composition and
                // hides the keyboard as the screen opens.
                LaunchedEffect(Unit) {
                    hideSoftwareKeyboard(keyboardController)
                }

                // This starts as null and holds the EmotionsEditText reference for
                // applyInputFocus. remember keeps it across recompositions.
                val editTextState = remember {
                    mutableStateOf<EmotionsEditText?>(null)
                }
                // Keyed on Unit, the effect built by OnCreateDisposeEffect starts once and its
                // dispose runs when the content leaves composition.
                DisposableEffect(Unit, effect = OnCreateDisposeEffect(this@ChatActivityNew))
                // Each new conversation load state cancels the previous run and calls
                // syncCurrentConversation again.
                LaunchedEffect(conversationState.value) {
                    syncCurrentConversation(conversationState)
                }
                val userInfoData = rememberUserInfo()
                val focusManager = LocalFocusManager.current
                LaunchedEffect(audioFocusState) {
                    applyAudioFocus(focusManager, inputBarFocusStateOf, audioFocusStateOf)
                }
                LaunchedEffect(inputBarFocusState) {
                    applyInputFocus(
                        focusManager,
                        keyboardController,
                        this@ChatActivityNew,
                        inputBarFocusStateOf,
                        editTextState
                    )
                }
                // This scope is cancelled when the content leaves composition, so work launched
                // from the UI through it ends with the screen.
                val coroutineScope = rememberCoroutineScope()
                AppMd3Theme {
                    // ChatActivityNewOnCreateContent returns a composable, and the trailing ()
                    // invokes it in place.
                    ChatActivityNewOnCreateContent(
                        this@ChatActivityNew, conversationState, configData, audioVisibleState,
                        editTextState, keyboardController, focusManager, emojiVisibleState,
                        funcVisibleState, chatState, conversationType, toId, userInfoData,
                        coroutineScope, inputBarFocusStateOf
                    )()
                }
            }
        }

    }

    /**
     * EventBus picks a handler by parameter type, so this overload receives posted MessageEvent
     * objects and the next one receives String posts.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {

    }

    @Subscribe
    fun onEvent(event: String) {

    }

    /**
     * Writing Hide to all three flows makes every collector in setContent recompose with the
     * panels closed.
     */
    fun hideAllBottom() {
        _audioVisibleState.value = PanelVisibility.Hide
        _emojiVisibleState.value = PanelVisibility.Hide
        _funcVisibleState.value = PanelVisibility.Hide
    }


    @Composable
    private fun ChatView() {
    }

    /**
     * The state starts as Loading, and setChatActionsState runs once per composition to fill it.
     * Callers get a read-only State.
     */
    @Composable
    private fun rememberChatActions(): State<ChatState> {
        val chatState = remember {

            mutableStateOf<ChatState>(ChatState.Loading)
        }
        LaunchedEffect(Unit) {
            setChatActionsState(chatState)
        }
        return chatState
    }

    /**
     * The state starts as LoginStateInit and is filled by collectUserInfo, which is launched once.
     */
    @Composable
    private fun rememberUserInfo(): State<LoginState2> {
        val userInfo = remember {
            mutableStateOf<LoginState2>(LoginState2.LoginStateInit)
        }

        LaunchedEffect(Unit) {
            collectUserInfo(userInfo)
        }
        return userInfo
    }


    /**
     * remember has no keys, so one state holder survives changes to the arguments. A change to any
     * of the three inputs cancels the running loadConversation and starts a new one that writes
     * into the same holder.
     */
    @Composable
    private fun rememberConversation(
        toId: String = "",
        conversationType: String = "",
        conversationInfoFromIntent: String? = ""
    ): State<ConversationLoadState> {
        val conversationState =
            remember {
                mutableStateOf<ConversationLoadState>(ConversationLoadState.ConversationInit)
            }
        LaunchedEffect(toId, conversationType, conversationInfoFromIntent) {
            loadConversation(
                conversationInfoFromIntent,
                toId,
                conversationType,
                conversationState
            )
        }
        return conversationState
    }


    /**
     * The coroutine suspends until SuspendCallback resumes cont. A null result becomes
     * RuntimeException("fetch data error"), so callers receive either a non-null ConversationInfo
     * or an exception.
     */
    suspend fun requestConversation(
        toId: String,
        conversationType: String
    ): ConversationInfo {
        return suspendCancellableCoroutine<ConversationInfo?> { cont ->
            ConversationClient.getConversation(
                conversationType,
                toId,
                SuspendCallback(cont))
        } ?: throw RuntimeException("fetch data error")
    }

    /**
     * A response counts as success only when it is non-null and has at least one key. An empty
     * object {} throws "fetch data error". A failure uses the exception's message, or the same
     * fallback text when that message is null.
     */
    suspend fun requestGroupInfo(id: String): JSONObject {
        return suspendCancellableCoroutine<JSONObject> { cont ->
            GroupApi.getInfo(id, 0, object : ResponseCallback<JSONObject> {
                override fun onSuccess(response: JSONObject?) {
                    if (response != null && response.size > 0) {
                        cont.resume(response)
                    } else {
                        cont.resumeWithException(RuntimeException("fetch data error"))
                    }
                }

                override fun onFail(e: DDOkHttpException?) {
                    cont.resumeWithException(RuntimeException(e?.message ?: "fetch data error"))
                }
            })
        }
    }


    /**
     * runCatching wraps the synchronous requestAssetEmojis call inside the effect's coroutine. A
     * Result holds either a value or an exception, so exactly one of the two branches below sets
     * EmojiFinish or EmojiError.
     */
    @Composable
    fun rememberEmojis(): State<EmojiPickerState> {
        val emojis =
            remember {
                mutableStateOf<EmojiPickerState>(EmojiPickerState.EmojiInit)
            }
        LaunchedEffect(Unit) {
            runCatching {
                requestAssetEmojis()
            }.apply {
                this.getOrNull()?.let {
                    emojis.value = EmojiPickerState.EmojiFinish(it)
                }

                this.exceptionOrNull()?.let {
                    emojis.value = EmojiPickerState.EmojiError(it)
                }
            }
        }
        return emojis
    }

    /**
     * This works like rememberEmojis but reads the saved history, so each call site gets its own
     * independent state.
     */
    @Composable
    fun rememberHistoryEmojis(): State<EmojiPickerState> {
        val emojis =
            remember {
                mutableStateOf<EmojiPickerState>(EmojiPickerState.EmojiInit)
            }
        LaunchedEffect(Unit) {
            runCatching {
                requestHistoryEmojis()
            }.apply {
                this.getOrNull()?.let {
                    emojis.value = EmojiPickerState.EmojiFinish(it)
                }

                this.exceptionOrNull()?.let {
                    emojis.value = EmojiPickerState.EmojiError(it)
                }
            }
        }
        return emojis
    }

    /**
     * Keys follow the iteration order of sXhsEmoticonHashMap's key set. Null keys and names whose
     * drawable lookup returns null are skipped. LinkedHashMap keeps the insertion order, and the
     * grid uses that order.
     */
    private fun requestAssetEmojis(): LinkedHashMap<String, Drawable> {
        val emoList = XhsEmoticons.sXhsEmoticonHashMap.keys

        return LinkedHashMap<String, Drawable>().apply {
            emoList.filterNotNull().forEach { emoKey ->
                val emo = EmoticonUtils.getDrawableFromEmoticonName(emoKey) ?: return@forEach
                put(emoKey, emo)
            }
        }
    }


    /**
     * A missing "historyEmoji" list becomes an empty list, which yields an empty map. A repeated
     * name keeps its first position because put on an existing key does not move it, so
     * ["a","b","a"] yields the keys a and b.
     */
    private fun requestHistoryEmojis(): LinkedHashMap<String, Drawable> {
        val emoList: List<String> =
            SpUtils.getListData("historyEmoji", String::class.java) ?: emptyList<String>()

        return LinkedHashMap<String, Drawable>().apply {
            emoList.filterNotNull().forEach { emoKey ->
                val emo = EmoticonUtils.getDrawableFromEmoticonName(emoKey) ?: return@forEach
                put(emoKey, emo)
            }
        }
    }

    /**
     * collectIsPressedAsState follows presses through source, and indication = null removes the
     * ripple. Each completed click calls PressRecordCallback, and Crossfade switches on the
     * pressed flag.
     */
    @Composable
    fun PressRecord(modifier: Modifier) {
        val source = remember { MutableInteractionSource() }
        val pressState = source.collectIsPressedAsState()
        Box(contentAlignment = Alignment.Center, modifier = modifier) {
            Box(
                Modifier
                    .size(100.dp)
                    .shadow(
                        1.dp,
                        shape = RoundedCornerShape(50),
                        clip = true,
                        ambientColor = md_theme_light_primary,
                        spotColor = md_theme_light_primary
                    )
                    .clip(RoundedCornerShape(50))
                    .clickable(interactionSource = source, indication = null) {
                        PressRecordCallback()
                    }
                    .background(
                        md_theme_light_primary
                    ),
                contentAlignment = Alignment.Center
            ) {
                Crossfade(targetState = pressState.value, label = "recordButton") {

                }
            }
        }
    }

    /**
     * Each click flips clickStatus (false to true to false), and Crossfade animates between the
     * two states.
     */
    @Composable
    fun ClickRecord(modifier: Modifier) {
        val clickStatus = remember { mutableStateOf(false) }
        val source = remember { MutableInteractionSource() }
        Box(contentAlignment = Alignment.Center, modifier = modifier) {
            Box(
                Modifier
                    .size(100.dp)
                    .shadow(
                        1.dp,
                        shape = RoundedCornerShape(50),
                        clip = true,
                        ambientColor = md_theme_light_primary,
                        spotColor = md_theme_light_primary
                    )
                    .clip(RoundedCornerShape(50))
                    .clickable(interactionSource = source, indication = null) {
                        clickStatus.value = !clickStatus.value
                    }
                    .background(
                        md_theme_light_primary
                    ),
                contentAlignment = Alignment.Center
            ) {
                Crossfade(targetState = clickStatus.value, label = "recordButton") {

                }
            }
        }
    }

    /**
     * Both emoji loads start together, but only the main set decides what is shown. History falls
     * back to an empty map until it finishes, or when it fails.
     */
    @Composable
    fun EmojiPage(modifier: Modifier, onInputEmoji: (String) -> Unit) {
        val emojis = rememberEmojis()
        val historyEmojis = rememberHistoryEmojis()
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            when (val emojiState = emojis.value) {
                EmojiPickerState.EmojiInit, is EmojiPickerState.EmojiRequesting -> {
                    Loading()
                }

                is EmojiPickerState.EmojiError -> {
                    // The error text is joined with the Throwable's toString output.
                    LoadingScreen(text = "表情加载错误" + emojiState.err)
                }

                is EmojiPickerState.EmojiFinish -> {
                    val emojis = emojiState.emojis
                    val historyEmojis =
                        (historyEmojis.value as? EmojiPickerState.EmojiFinish)?.emojis
                            ?: LinkedHashMap<String, Drawable>()
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(8),
                    ) {
                        // EmojiGridContent returns a lambda that runs against LazyGridScope, so it
                        // is invoked with this to add its items to the eight-column grid.
                        EmojiGridContent(historyEmojis, emojis, onInputEmoji)(this)
                    }

                }
            }

        }
    }
}
