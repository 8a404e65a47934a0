/*
 * Shows message search results by switching on the search state: a loading text, a not-found text,
 * the initial screen, the result list or an error text. The list state is remembered outside the
 * `when`, so the scroll position is kept while the state changes and returns to FIND. Each result
 * row comes from `messageItems`, which gets the keyword, image request builder and click callback.
 */
package cn.jalroren.axchat.ui.search.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.data.SearchState
import cn.jalroren.axchat.data.SearchUiState
import cn.jalroren.axchat.ui.search.screen.components.EmptyScreen
import cn.jalroren.axchat.ui.search.screen.components.InitScreen
import cn.jalroren.axchat.ui.search.screen.components.LoadingScreen
import cn.jalroren.axchat.ui.search.screen.components.messageItems
import coil.request.ImageRequest

@Composable
fun MessageScreen(
    modifier: Modifier,
    keyword:String,
    imageRequest: ImageRequest.Builder,
    messages: SearchUiState,
    onItemClick: (String, String, String, String, String) -> Unit
){
    val context = LocalContext.current
    // Created on every call, not only in FIND, so the same scroll state stays in composition
    // across state switches.
    val listState = rememberLazyListState()
    when(messages.state){
        // The message_record label is read through the context because it is passed as a format
        // argument inside `stringResource`.
        SearchState.SEARCHING -> LoadingScreen(stringResource(R.string.searching,context.getString(R.string.message_record)))
        SearchState.EMPTY -> EmptyScreen(text = stringResource(R.string.not_found_message_record))
        SearchState.INIT -> InitScreen()
        is SearchState.FIND -> {
            LazyColumn(
                modifier,
                listState
            ){
                messageItems(
                    messages, imageRequest, keyword, onItemClick
                )
                // The padding on all sides of an empty Spacer leaves about 16dp of blank space
                // after the last result.
                item { Spacer(Modifier.padding(8.dp)) }
            }
        }
        is SearchState.ERROR -> EmptyScreen(text = stringResource(R.string.loading_error_reason, messages.state.throwable))
        else -> {}
    }
}
