/*
 * Draws one search-history row: an optional small avatar followed by a single-line name. A tap
 * runs SearchAction with this name, and a long press runs RemoveHistoryAction for entry i. Both
 * handlers are built from the constructor's values each time the row is composed. The avatar's
 * image request comes from the shared imageRequest builder and is remembered per avatar, so it is
 * rebuilt only when the avatar string changes.
 */
package cn.jalroren.axchat.ui.search.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.jalroren.axchat.ui.search.viewmodel.SearchViewModelKt

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import torrirex.PlaceholderDrawable

/**
 * Holds what the two click handlers and the avatar need. i identifies the history entry to remove,
 * and name is both the shown label and the search text.
 */
private class SearchItemContent(
                                private val searchViewModel: SearchViewModelKt,
                                private val i: String,
                                private val focusRequester: FocusRequester,
                                private val focusManager: FocusManager,
                                private val name: String,
                                private val imeManager: SoftwareKeyboardController?,
                                private val searchValue: MutableState<String>,
                                private val avatar: String,
                                private val imageRequest: ImageRequest.Builder
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // combinedClickable comes before padding, so the padded margin around the row also takes
        // taps and long presses.
        Row(
            modifier = Modifier
                .combinedClickable(
                    onLongClick = RemoveHistoryAction(
                        searchViewModel,
                        i,
                    ),
                    onClick = SearchAction(
                        focusRequester,
                        focusManager,
                        name,
                        searchViewModel,
                        imeManager,
                        searchValue,
                    )
                )
                .padding(horizontal = 10.dp, vertical = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // avatar before the name, only when one is set
            if (avatar.isNotEmpty()) {
                // The cache is keyed on avatar alone, so if name changes while avatar stays the
                // same, the old name's placeholder is kept.
                val avatarRequest =
                    remember(avatar) {
                        // Placeholder and error both draw PlaceholderDrawable(name), so a loading
                        // avatar looks the same as a failed one, and the avatar string is used as
                        // the data and as both cache keys.
                        mutableStateOf(
                            imageRequest
                                .placeholder(PlaceholderDrawable(name))
                                .error(PlaceholderDrawable(name))
                                .data(avatar)
                                .memoryCacheKey(avatar)
                                .diskCacheKey(avatar)
                                .build()
                        )
                    }
                val painter =
                    rememberAsyncImagePainter(avatarRequest.value)
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                // The 4dp gap exists only next to an avatar; with an empty avatar the name sits
                // alone, centred by Arrangement.Center.
                Spacer(Modifier.width(4.dp))
            }
            Text(
                text = name,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
