/*
 * Draws the group tab of a search, showing a loading text, an empty message, the initial
 * placeholder, a list of groups or an error message depending on the SearchUiState. In the found
 * state, the whole SearchUiState goes to groupItems to build the rows, with no filtering here, and
 * a bottom spacer is added for the navigation bar.
 */
package cn.jalroren.axchat.ui.search.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R
import cn.jalroren.axchat.data.SearchState
import cn.jalroren.axchat.data.SearchUiState
import cn.jalroren.axchat.ui.search.screen.components.EmptyScreen
import cn.jalroren.axchat.ui.search.screen.components.InitScreen
import cn.jalroren.axchat.ui.search.screen.components.LoadingScreen
import cn.jalroren.axchat.ui.search.screen.components.groupItems
import coil.request.ImageRequest
import torrirex.ConversationInfo

@Composable
fun GroupScreen(
    modifier: Modifier,
    keyword: String,
    imageRequest: ImageRequest.Builder,
    group: SearchUiState,
    onGroupItemClick: (ConversationInfo) -> Unit,
) {
    // Needed only to read the group label for the searching message.
    val context = LocalContext.current
    // Created before the when so the list keeps its scroll position across recompositions.
    val groupLazyListState = rememberLazyListState()
    when (group.state) {
        SearchState.SEARCHING -> {
            LoadingScreen(
                text = stringResource(R.string.searching, context.getString(R.string.group))
            )
        }

        SearchState.EMPTY -> {
            EmptyScreen(text = stringResource(R.string.not_found_group))
        }

        SearchState.INIT -> {
            InitScreen()
        }

        is SearchState.FIND -> {
            LazyColumn(modifier = modifier, state = groupLazyListState) {
                // Gets the full SearchUiState rather than an extracted list; any filtering of
                // entries is left to groupItems.
                groupItems(
                    keyword = keyword,
                    imageRequest = imageRequest,
                    group = group,
                    onItemClick = onGroupItemClick
                )
                item {
                    // Lets the last group scroll above the navigation bar.
                    Spacer(modifier = Modifier.navigationBarsPadding())
                }
            }
        }

        is SearchState.ERROR -> {
            // The throwable object itself, not its message, is passed as the format argument.
            EmptyScreen(
                text = stringResource(
                    R.string.loading_error_reason,
                    group.state.throwable
                )
            )
        }

        else -> ""
    }
}
