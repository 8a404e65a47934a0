/*
 * Builds a search screen where one query string drives what is shown: search history chips while
 * the field is empty, and a row of tabs over a horizontal pager of result pages once text is
 * entered. The query lives in `searchData`. The search bar callbacks and the history chips write
 * to it and call `search`, `cancelSearch` and `resetSearchState` on the view model, and an effect
 * cancels and resets whenever the query becomes empty. The pages come from two parallel
 * structures, the `tabs` list of titles and the `show` map from title to page content. They must
 * hold the same titles, because the pager counts pages by `show.size` but picks each page's
 * content by looking up `tabs[page]` in `show`. Before a conversation or user page is opened,
 * `saveHistory` is called with an avatar and a name.
 */
package cn.jalroren.axchat.ui.search.screen

import android.content.Intent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.UserInfoActivityKt
import cn.jalroren.axchat.data.HistoryState
import cn.jalroren.axchat.data.SearchHistoryUiState
import cn.jalroren.axchat.data.SearchUiState
import cn.jalroren.axchat.ui.search.screen.components.TopSearchBar
import cn.jalroren.axchat.ui.search.screen.components.TopTab
import cn.jalroren.axchat.ui.search.viewmodel.SearchViewModelKt
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import torrirex.ConversationInfo
import coil.transform.RoundedCornersTransformation
import torrirex.md_theme_light_surface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The `show*` flags decide which tabs exist, and `all`, `message`, `contact` and `group` are
 * result states handed unchanged to the pages that display them.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchScreen(
    modifier: Modifier,
    searchViewModelKt: SearchViewModelKt,
    showChatRecord: Boolean = true,//聊天记录
    showGroup: Boolean = true,//群聊
    showUserCard: Boolean = true,
    showKeyBoard: Boolean = true,//显示键盘
    history: SearchHistoryUiState,
    imeManager: SoftwareKeyboardController?,
    focusManager: FocusManager,
    all: SearchUiState,//综合搜索结果
    message: SearchUiState,
    contact: SearchUiState,
    group: SearchUiState,
    onClick: (ConversationInfo) -> Unit,
    saveHistory: (String, String) -> Unit,
    onBackFinish: () -> Unit = {}
) {
    val context = LocalContext.current
    // Keyed on `Unit`, so history is requested once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(key1 = Unit) { searchViewModelKt.searchHistory() }

    val systemUiController = rememberSystemUiController()
    // Sets the system bar colour once per entry into composition, with dark icons to suit the
    // light surface colour.
    LaunchedEffect(Unit) {
        systemUiController.setSystemBarsColor(
            color = md_theme_light_surface,
            darkIcons = true
        )
    }

    // This scope belongs to the composition and is used only to run the pager's animated scroll
    // when a tab is tapped.
    val coroutine = rememberCoroutineScope()


    // A single builder is remembered and shared by every page; callers set `data(...)` on it and
    // call `build()` for each image. Fetching, decoding and interceptors all run on
    // `Dispatchers.IO`, and images are cropped to 18-pixel rounded corners.
    val imageRequest = remember {
        ImageRequest.Builder(context)
            .diskCachePolicy(CachePolicy.ENABLED)
            .networkCachePolicy(CachePolicy.ENABLED)
            .fetcherDispatcher(Dispatchers.IO)
            .interceptorDispatcher(Dispatchers.IO)
            .dispatcher(Dispatchers.IO)
            .decoderDispatcher(Dispatchers.IO)
            .transformations(RoundedCornersTransformation(18f))
            .memoryCachePolicy(CachePolicy.ENABLED)
    }

    // Holds the current query. It feeds the search bar and every page, and it decides whether the
    // tabs show and whether the pager can be swiped.
    val searchData = remember {
        mutableStateOf("")
    }

    //输入框是否有文本
    val valueValue by remember {
        // `derivedStateOf` makes readers recompose only when the field flips between empty and
        // non-empty, not on every keystroke.
        derivedStateOf {
            searchData.value.isNotEmpty()
        }
    }

    val focus = remember {
        FocusRequester()
    }

    // Stores only the avatar and name in history, not the id, and then opens `UserInfoActivityKt`
    // with the id in the `"userId"` extra.
    val jumpUserInfo: (String, String, String) -> Unit = { id, avatar, name ->
        saveHistory(avatar, name)
        val intent = Intent()
        intent.putExtra("userId", id)
        intent.setClass(context, UserInfoActivityKt::class.java)
        context.startActivity(intent)
    }

    // `LinkedHashMap` keeps insertion order, which is the order `TopTab` receives. The assignments
    // below run on every recomposition and replace each entry with a fresh lambda that captures
    // the current result states.
    val show = remember {
        LinkedHashMap<String, @Composable () -> Unit>()
    }
    // Built once inside `remember`, so `showGroup` and `showChatRecord` are read only on first
    // composition. For example, with `showGroup = false` and `showChatRecord = true`, the list is
    // synthesize, people, conversation_record.
    val tabs = remember {
        val tabs = mutableListOf<String>()
        tabs.add(context.getString(R.string.synthesize))
        tabs.add(context.getString(R.string.people))
        if (showGroup) {
            tabs.add(context.getString(R.string.group))
        }
        if (showChatRecord) {
            tabs.add(context.getString(R.string.conversation_record))
        }
        tabs
    }
    // The comprehensive page gets all four result states and the same visibility flags, so it can
    // show the sections that have their own tabs. Its conversation callbacks save history with
    // null avatar or name replaced by an empty string before opening the chat.
    show[stringResource(id = R.string.synthesize)] = {
        ComprehensiveScreen(
            Modifier.fillMaxSize(),
            searchData.value,
            imageRequest,
            showUserCard,
            showChatRecord,
            showGroup,
            all,
            message,
            group,
            contact,
            { conversation ->
                saveHistory(conversation.toAvatar ?: "", conversation.toName ?: "")
                onClick(conversation)
            },
            ComprehensiveMessageClick(saveHistory, onClick),
            { conversation ->
                saveHistory(conversation.toAvatar ?: "", conversation.toName ?: "")
                onClick(conversation)
            },
            jumpUserInfo
        )
    }
    show[stringResource(id = R.string.people)] = {
        ContactScreen(
            Modifier.fillMaxSize(),
            searchData.value,
            showUserCard,
            imageRequest,
            contact,
            { conversation ->
                saveHistory(conversation.toAvatar ?: "", conversation.toName ?: "")
                onClick(conversation)
            },
            jumpUserInfo
        )
    }
    // The group page is added only under the same flag that added its title to `tabs`, keeping the
    // two in step.
    if (showGroup) {
        show[stringResource(id = R.string.group)] = {
            GroupScreen(
                Modifier.fillMaxSize(),
                searchData.value,
                imageRequest,
                group
            ) { conversation ->
                saveHistory(conversation.toAvatar ?: "", conversation.toName ?: "")
                onClick(conversation)
            }
        }
    }
    // The chat record page is added under the same flag as its tab title. Its click handler
    // receives `saveHistory` and the context rather than `onClick`.
    if (showChatRecord) {
        show[stringResource(id = R.string.conversation_record)] = {
            MessageScreen(
                Modifier.fillMaxSize(),
                searchData.value,
                imageRequest,
                message
            , MessagePageOpenChat(saveHistory, context))
        }
    }
    // 只有联系人时不显示综合页
    if (!showGroup && !showChatRecord) {
        // Removing from both the map and the list keeps their sizes equal. For example, with both
        // flags false they hold only the people page, so the pager has 1 page at index 0.
        // Repeating the removal on later recompositions finds nothing and changes nothing.
        show.remove(stringResource(id = R.string.synthesize))
        tabs.remove(stringResource(id = R.string.synthesize))
    }
    // The page count is read from `show`, which matches `tabs.size` because both were filtered by
    // the same flags.
    val pagerState = rememberPagerState { show.size }

    // Restarts whenever emptiness changes, including the first composition, when the query is
    // empty. Each time the field becomes empty, any running search is cancelled and the result
    // state is reset.
    LaunchedEffect(key1 = valueValue) {
        if (!valueValue) {
            searchViewModelKt.apply {
                cancelSearch()
                resetSearchState()
            }
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With text present the bar animates down to 90% of the row width, leaving room
                // for the cancel button.
                val searchBarWidth by animateFloatAsState(
                    targetValue = if (valueValue) 0.9f else 1f,
                    label = ""
                )
                TopSearchBar(
                    Modifier
                        .fillMaxWidth(searchBarWidth)
                        .height(35.dp),
                    searchData.value,
                    showKeyBoard,
                    {
                        // Typing alone never starts a search. Only clearing the text resets
                        // results right away, ahead of the effect above.
                        if (it.isEmpty()) {
                            searchViewModelKt.resetSearchState()
                        }
                        searchData.value = it
                    },
                    onBackFinish,
                    {
                        // Checks the stored query rather than the callback argument, so a search
                        // runs only when the field already holds text.
                        if (searchData.value.isNotEmpty()) {
                            searchViewModelKt.search(it)
                        }
                    },
                    {
                        // The emptiness check reads `searchData` before it is overwritten. If the
                        // field was empty, the query is set and saved to history with an empty
                        // avatar, but no search is started from here.
                        if (searchData.value.isNotEmpty()) {
                            searchViewModelKt.search(it)
                        }
                        searchData.value = it
                        saveHistory.invoke("", it)
                    },
                    focus
                )
                if (valueValue) {
                    // Cancel clears the query, resets results, hides the keyboard, clears focus
                    // and stops the search. The emptied query also triggers the effect above,
                    // which cancels and resets a second time.
                    IconButton(
                        onClick = {
                            searchData.value = ""
                            searchViewModelKt.resetSearchState()
                            imeManager?.hide()
                            focusManager.clearFocus(true)
                            searchViewModelKt.cancelSearch()
                        },
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .size(35.dp)
                            .padding(end = 10.dp),
                    ) {
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 5.dp),
                            text = stringResource(id = R.string.cancel),
                        )
                    }
                }
            }
            if (!valueValue) {
                Spacer(modifier = Modifier.height(10.dp))
                // History appears only while the query is empty and the history state has reached
                // `FINISH`.
                if (history.state == HistoryState.FINISH) {
                    //显示搜索历史记录
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 10.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                modifier = Modifier,
                                text = stringResource(id = R.string.searching_history),
                                fontSize = 12.sp
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            // Clearing goes through the view model; the chips change only when a
                            // new `history` value arrives as a parameter.
                            IconButton(
                                onClick = {
                                    searchViewModelKt.clearHistory()
                                },
                                modifier = Modifier
                                    .padding(horizontal = 10.dp, vertical = 4.dp)
                                    .size(15.dp)
                            ) { Icon(imageVector = Icons.Filled.Delete, contentDescription = null) }
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                        FlowRow(modifier = Modifier.fillMaxWidth()) {
                            for (value in history.data) {
                                // 历史记录格式: 头像+_+名称
                                val values = value.split("+_+")
                                // For example, `"u+_+Ann"` gives avatar `"u"` and name `"Ann"`,
                                // `"Ann"` gives avatar `""` and name `"Ann"`, and `"+_+Ann"` gives
                                // avatar `""` and name `"Ann"`. Text after a second separator is
                                // dropped.
                                val avatar = if (values.size > 1) values[0] else ""
                                val name = if (values.size > 1) values[1] else value
                                Card(
                                    modifier = Modifier.padding(horizontal = 5.dp, vertical = 4.dp),
                                    shape = RoundedCornerShape(8.dp),
                                    colors = CardDefaults.cardColors(
                                        containerColor = colorResource(
                                            id = R.color.picker_map_nearby_divider
                                        ).copy(.7f)
                                    ),
                                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                                ) {
                                    Row(
                                        modifier = Modifier.clickable {
                                            // The search starts with the chip name before the
                                            // query is set. Focus is requested and then cleared
                                            // with force so the keyboard closes. Setting the query
                                            // then hides the history and shows the tabs.
                                            searchViewModelKt.search(name)
                                            focus.requestFocus()
                                            focusManager.clearFocus(true)
                                            imeManager?.hide()
                                            searchData.value = name
                                        },
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Chips with no avatar part show text only, and no image
                                        // request is built for them.
                                        if (avatar.isNotEmpty()) {
                                            AsyncImage(
                                                model = imageRequest.data(avatar).build(),
                                                contentDescription = null,
                                                modifier = Modifier.size(20.dp)
                                            )
                                        }
                                        Text(text = name)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (searchData.value.isNotEmpty()) {
                // Tabs show only with a query. A tap runs the animated scroll in the composition
                // scope, because `animateScrollToPage` suspends.
                TopTab(show, pagerState.currentPage) {
                    coroutine.launch {
                        pagerState.animateScrollToPage(it)
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        // Swiping is disabled while the query is empty, so the first page stays put under the
        // history. The safe call renders nothing if a title in `tabs` has no entry in `show`.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            userScrollEnabled = searchData.value.isNotEmpty()
        ) { page ->
            show[tabs[page]]?.invoke()
        }
    }
}
