/*
 * Draws the contact tab of a search by switching on the state held in a SearchUiState. The
 * searching, empty, initial and error states each show a single message or placeholder. The found
 * state shows a lazy list of contact rows built by contactItems, followed by a bottom spacer. The
 * list's scroll state is remembered for as long as the screen stays composed.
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
import cn.jalroren.axchat.ui.search.screen.components.contactItems
import coil.request.ImageRequest
import com.alibaba.fastjson.JSONObject
import torrirex.ConversationInfo

@Composable
fun ContactScreen(
    modifier: Modifier,
    keyword: String,
    showUserCard:Boolean = true,
    imageRequest: ImageRequest.Builder,
    contact: SearchUiState,
    onContactItemClick: (ConversationInfo) -> Unit,
    onBusinessClick: (String, String, String) -> Unit
) {
    // Used only to look up the contact label that is inserted into the searching text.
    val context = LocalContext.current
    // Remembered outside the when, so the scroll position survives recomposition while this screen
    // stays composed.
    val contactLazyListState = rememberLazyListState()
    when (contact.state) {
        SearchState.SEARCHING -> {
            LoadingScreen(
                text = stringResource(
                    R.string.searching,
                    context.getString(R.string.contact)
                )
            )
        }

        SearchState.EMPTY -> {
            EmptyScreen(text = stringResource(R.string.not_found_people))
        }

        SearchState.INIT -> {
            InitScreen()
        }

        is SearchState.FIND -> {
            // Shown only when the search found data; the caller's modifier applies to this list
            // only.
            LazyColumn(modifier = modifier, state = contactLazyListState) {
                contactItems(
                    imageRequest = imageRequest,
                    keyword = keyword,
                    showUserCard = showUserCard,
                    filterContactList = contact
                        .state
                        .data
                        .filter { it.get("name") != null && it.get("id") != null },
                    itemClick = onContactItemClick,
                    onBusinessClick = onBusinessClick
                )
                item {
                    // Adds bottom space the height of the navigation bar so the last row can
                    // scroll clear of it.
                    Spacer(modifier = Modifier.navigationBarsPadding())
                }
            }
        }

        is SearchState.ERROR -> {
            // When the throwable has no message, the text "None" is put into the error string
            // instead.
            EmptyScreen(text = stringResource(R.string.loading_error_reason, contact.state.throwable.message ?: "None"))
        }

        else -> ""
    }
}
