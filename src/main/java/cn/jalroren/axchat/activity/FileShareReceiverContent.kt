/*
 * Draws the body of a file-share receiver screen: a search bar, a group shortcut that appears only
 * after a successful login, a grey "recent" header, and then either a status message or a list of
 * conversations. Everything it shows is read from the State objects handed to the constructor, so
 * the body recomposes whenever login, download, recent-user or config state changes. Both
 * clickable areas build their handlers from the same scope, bottom-sheet content state and
 * scaffold state. Once the files and the recent users have both loaded, it publishes the file
 * count and hands the files and the filtered conversations to the list builder.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.twotone.Group
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.jalroren.axchat.R
import cn.jalroren.axchat.components.remember.LoadState
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.LoginClientKt.LoginState2
import cn.jalroren.axchat.ui.search.screen.components.EmptyScreen

import kotlinx.coroutines.CoroutineScope
import torrirex.primaryColor

/**
 * Holds the caller's states and callbacks, so the composable body needs only the scaffold padding;
 * because invoke is an operator, an instance is called like a function, as content(paddingValues).
 */
internal class FileShareReceiverContent(
    private val scope: CoroutineScope,
    private val currentBottomSheetContentStatus: MutableState<FileShareReceiverActivity.TargetType>,
    private val bottomSheetScaffoldState: BottomSheetScaffoldState,
    private val loginStatus: State<LoginState2>,
    private val fileStatus: State<DownloadState>,
    private val recentUserStatus: State<LoadState>,
    private val configStatus: State<ConfigState>,
    private val fileCount: MutableIntState,
    private val activity: FileShareReceiverActivity,
    private val showSendDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Padding comes after background, so the white fill also covers the area under the
        // scaffold insets while the children stay inside them.
        Column(Modifier
                   .fillMaxSize()
                   .background(Color.White)
                   .padding(paddingValues), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Modifier order matters: the horizontal padding is applied before the clip and
                // the grey fill, so the rounded box sits 12dp in from each edge, and clickable
                // comes last, so only that clipped box reacts to taps.
                Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.Gray.copy(alpha = 0.2f))
                        .height(36.dp)
                        .clickable(onClick = SearchClickAction(scope, currentBottomSheetContentStatus,
                                                               bottomSheetScaffoldState)), contentAlignment = Alignment.TopStart) {

                    Row(Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 4.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            Icons.Default.Search,
                            null,
                            Modifier.size(20.dp),
                            tint = Color.Gray.copy(alpha = 0.4f)
                        )
                        Text(
                            text = stringResource(R.string.search),
                            color = Color.Gray.copy(alpha = 0.4f)
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The group shortcut is composed only while the login state is LoginStateOnSuccess; in
            // any other login state, this whole row is left out.
            if (loginStatus.value is LoginState2.LoginStateOnSuccess) {
                Row(
                    Modifier.padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The interaction source is remembered so that it survives recomposition, and
                    // with indication set to null the tap shows no ripple.
                    val source = remember { MutableInteractionSource() }
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .sizeIn(minWidth = 60.dp)
                            .clickable(
                                interactionSource = source,
                                onClick = GroupClickAction(
                                    scope,
                                    currentBottomSheetContentStatus,
                                    bottomSheetScaffoldState
                                ),
                                indication = null
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            Icons.TwoTone.Group,
                            contentDescription = null,
                            Modifier.size(28.dp),
                            tint = primaryColor
                        )
                        Text(text = stringResource(R.string.my_group), fontSize = 10.sp)
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                Modifier
                    .fillMaxWidth()
                    .background(Color.Gray.copy(alpha = 0.2f))
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(R.string.recent_searching), color = Color.Gray.copy(alpha = 0.4f))
            }
            val downloadState = fileStatus.value
            val recentUser = recentUserStatus.value
            // The first matching branch wins, so the order sets priority: a download Failure2
            // shows the network error even when the user is also logged out, and an empty recent
            // list is reported before a config failure.
            when {
                downloadState is DownloadState.Failure2 -> {
                    EmptyScreen(text = stringResource(id = R.string.network_error_plz_retry))
                }

                loginStatus.value !is LoginState2.LoginStateOnSuccess -> {
                    EmptyScreen(text = stringResource(id = R.string.you_have_not_login))
                }

                recentUser is LoadState.EmptyState -> {   // 返回空
                    EmptyScreen(text = stringResource(id = R.string.you_have_not_chat_to_any_body))
                }

                configStatus.value is ConfigState.OnFailure -> {
                    EmptyScreen(text = stringResource(id = R.string.get_config_failed))
                }

                // The failure text comes straight from the load state's reason rather than from a
                // string resource.
                recentUser is LoadState.FailureState -> {
                    EmptyScreen(text = recentUser.reason)
                }

                else -> {
                    // This is reached when neither status branch matched, for example while the
                    // download is neither Failure2 nor Success, or the recent users are not yet a
                    // SuccessState. In that case the Column is left early, and nothing is drawn
                    // below the header.
                    if (downloadState !is DownloadState.Success || recentUser !is LoadState.SuccessState) {
                        return@Column
                    }
                    val file = downloadState.files

                    // This writes to the caller's shared count on every composition of this
                    // branch; with three received files, fileCount becomes 3 for any other reader
                    // of that state.
                    fileCount.intValue = file.size

                    // Conversations whose getString("toId") returns null are dropped before
                    // listing; for instance, of two entries where only one has a toId, just that
                    // one is shown.
                    val conversations = recentUser.conversations.filter {
                        it.getString("toId") != null
                    }
                    // The list state is remembered, so the scroll position is kept across
                    // recompositions of this branch.
                    val state = rememberLazyListState()
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(), state = state, content =
                        ConversationListLambda(conversations, activity, file, showSendDialog)
                    )
                }
            }
        }
    }
}
