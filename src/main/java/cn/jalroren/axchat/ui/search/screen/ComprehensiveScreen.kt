/*
 * Renders the combined search results page for one keyword, choosing between a starting
 * placeholder, a nothing-found placeholder and a scrolling list. The list stacks up to three
 * sections in a fixed order: contacts, then groups, then messages. Each section is built by a
 * LazyListScope extension here. It adds a header row that shows a small spinner while that section
 * is SEARCHING, hands the rows to the item builders from the components package and ends with a
 * separator. The four SearchUiState values come from the caller and are only read here. A last row
 * reports one error if any section failed.
 */
package cn.jalroren.axchat.ui.search.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.jalroren.axchat.R
import cn.jalroren.axchat.data.SearchState
import cn.jalroren.axchat.data.SearchUiState
import cn.jalroren.axchat.ui.search.screen.components.EmptyScreen
import cn.jalroren.axchat.ui.search.screen.components.InitScreen
import cn.jalroren.axchat.ui.search.screen.components.contactItems
import cn.jalroren.axchat.ui.search.screen.components.groupItems
import cn.jalroren.axchat.ui.search.screen.components.messageItems

import coil.request.ImageRequest

import com.alibaba.fastjson.JSONObject

import torrirex.ConversationInfo
import torrirex.md_theme_light_secondary
import torrirex.primaryColor

/**
 * `all` is read only to detect INIT, while `message`, `group` and `contact` drive everything else.
 * `showGroup` and `showChatRecord` can hide whole sections, and `showUserCard` is only passed on
 * to the contact rows. All click callbacks are forwarded unchanged to the item builders.
 */
@Composable
fun ComprehensiveScreen(
    modifier: Modifier,
    keyword: String,
    imageRequest: ImageRequest.Builder,
    showUserCard: Boolean = true,
    showChatRecord: Boolean = true,
    showGroup: Boolean = true,
    all: SearchUiState = SearchUiState(),
    message: SearchUiState = SearchUiState(),
    group: SearchUiState = SearchUiState(),
    contact: SearchUiState = SearchUiState(),
    onContactItemClick: (ConversationInfo) -> Unit,
    onMessageItemClick: (String, String, String, String, String) -> Unit,
    onGroupItemClick: (ConversationInfo) -> Unit,
    onBusinessClick: (String, String, String) -> Unit,
) {
    val lazyListState = rememberLazyListState()
    val context = LocalContext.current
    // Branch order matters. INIT in `all` wins even if the sections already hold results. The
    // empty placeholder needs all three sections to be EMPTY, so contact INIT with group and
    // message EMPTY falls through to a list with no items.
    when {
        all.state == SearchState.INIT -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                InitScreen()
            }
        }
        message.state is SearchState.EMPTY &&
                group.state is SearchState.EMPTY &&
                contact.state is SearchState.EMPTY -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                EmptyScreen(stringResource(R.string.there_is_nothing))
            }
        }
        else -> {
            LazyColumn(
                modifier = modifier,
                state = lazyListState,
            ) {
                // 联系人列表项
                if (contact.state != SearchState.EMPTY && contact.state != SearchState.INIT
                ) {
                    // A section in INIT or EMPTY is skipped entirely. SEARCHING, FIND and ERROR
                    // each get a section, so a failed section still shows its header above the
                    // error row.
                    contactList(
                        contact, imageRequest, keyword,
                        onContactItemClick, showUserCard, onBusinessClick,
                    )
                }
                // 群组列表项
                if (group.state != SearchState.EMPTY && group.state != SearchState.INIT) {
                    groupList(
                        showGroup, group, imageRequest, keyword,
                        onGroupItemClick,
                    )
                }
                // 消息列表项
                if (message.state != SearchState.EMPTY && message.state != SearchState.INIT) {
                    messageList(
                        showChatRecord, message, imageRequest,
                        keyword, onMessageItemClick,
                    )
                }
                // 显示错误
                val error: Throwable? = when {
                    // Only one error is shown, chosen in the order message, group, contact. For
                    // example, if group and contact both failed, the group's throwable is the one
                    // reported.
                    message.state is SearchState.ERROR -> message.state.throwable
                    group.state is SearchState.ERROR -> group.state.throwable
                    contact.state is SearchState.ERROR -> contact.state.throwable
                    else -> null
                }
                if (error != null) {
                    item {
                        // A throwable whose message is null is reported with the text "None" in
                        // place of a reason.
                        EmptyScreen(stringResource(R.string.loading_error_reason, error.message ?: "None"))
                    }
                }
            }
        }
    }
}



/**
 * Adds the contact header unconditionally, because the caller has already excluded INIT and EMPTY.
 * Rows are added only once results exist.
 */
fun LazyListScope.contactList(
    contact: SearchUiState,
    imageRequest: ImageRequest.Builder,
    keyword: String,
    onContactItemClick: (ConversationInfo) -> Unit,
    showUserCard: Boolean,
    onBusinessClick: (String, String, String) -> Unit,
) {
    item {
        val padding = 10.dp
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(R.string.people))
            Spacer(Modifier.width(padding))
            // The spinner appears only while this section is SEARCHING. In FIND or ERROR the
            // header is just the label.
            if (contact.state == SearchState.SEARCHING) {
                CircularProgressIndicator(
                    modifier = Modifier.size(12.dp),
                    color = primaryColor,
                    strokeWidth = 1.dp,
                )
            }
        }
    }
    // Rows and the separator are added only in FIND. While SEARCHING or in ERROR the section
    // consists of the header alone.
    if (contact.state is SearchState.FIND) {
        val list: SearchState.FIND =  contact.state
        // The data is cast to JSONObject entries, and any entry missing "name" or "id" is dropped.
        // If every entry is dropped, the header and separator still appear with no rows between
        // them.
        val filter = (list.data as Iterable<JSONObject>).filter {
            it["name"] != null && it["id"] != null
        }
        contactItems(imageRequest, keyword,
            showUserCard, filter, onContactItemClick, onBusinessClick)
        item { SearchSeparator() }
    }
}


/**
 * Adds one full-width item 100dp tall with the text centered, drawn in the light theme's secondary
 * color.
 */
fun LazyListScope.emptyTip(text: String) = item {
    Box(
        Modifier
            .fillMaxWidth()
            .height(100.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = md_theme_light_secondary)
    }
}

fun LazyListScope.groupList(
    showGroup: Boolean,
    group: SearchUiState,
    imageRequest: ImageRequest.Builder,
    keyword: String,
    onGroupItemClick: (ConversationInfo) -> Unit,
) {
    // The EMPTY test repeats the caller's check, so when called from ComprehensiveScreen only
    // showGroup decides whether the header appears.
    if (showGroup && group.state != SearchState.EMPTY) {
        item {
            val padding = 10.dp
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = padding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(R.string.group))
                Spacer(Modifier.width(padding))
                if (group.state == SearchState.SEARCHING) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(12.dp),
                        color = primaryColor,
                        strokeWidth = 1.dp,
                    )
                }
            }
        }
    }
    // Unlike contacts, the rows and separator are added for every state whenever showGroup is
    // true. groupItems receives the whole state and decides by itself what to draw for SEARCHING
    // or ERROR.
    if (showGroup) {
        groupItems(keyword, imageRequest, group) { conversation ->
            onGroupItemClick(conversation)
        }
        item { SearchSeparator() }
    }
}

/**
 * Everything here, header included, is gated by showChatRecord, so with it false the message
 * section adds no items. The INIT and EMPTY checks are left to the caller.
 */
fun LazyListScope.messageList(
    showChatRecord: Boolean, message: SearchUiState,
    imageRequest: ImageRequest.Builder, keyword: String,
    onMessageItemClick: (String, String, String, String, String) -> Unit
) {
    if (showChatRecord) {
        item {
            val padding = 10.dp
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = padding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(R.string.conversation_record))
                Spacer(Modifier.width(padding))
                if (message.state == SearchState.SEARCHING) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(12.dp),
                        color = primaryColor,
                        strokeWidth = 1.dp,
                    )
                }
            }
        }
        // Like groupItems, messageItems receives the whole state rather than a filtered list, so
        // any per-state handling of the rows happens there.
        messageItems(
            message, imageRequest, keyword, onMessageItemClick
        )
        item { SearchSeparator() }
    }
}


/**
 * Adds one centered row at least 60dp tall with a larger spinner and the searching string
 * formatted with part as its argument. It takes the scope as a parameter instead of as a receiver.
 */
private fun partSearching(scope: LazyListScope, part: String) = scope.item {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp).heightIn(min = 60.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircularProgressIndicator(
            Modifier.size(18.dp),
            color = primaryColor,
            strokeWidth = 2.dp,
        )
        Spacer(Modifier.width(8.dp))
        Text(stringResource(R.string.searching, part), fontSize = 12.sp, color = Color.Gray.copy(alpha = 0.6f))
    }
}
