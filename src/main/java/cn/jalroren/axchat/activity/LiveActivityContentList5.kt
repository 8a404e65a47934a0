/*
 * Fills a lazy grid with one cell per user id in users, acting as the grid's content function over
 * LazyGridScope. Each cell draws the activity's ContentItem for conferenceId and that user. The
 * cell then overlays the user's name once the view model's user info request reports success.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class LiveActivityContentList5(
    private val users: List<String>,
    private val activity: LiveActivity,
    private val conferenceId: String
) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyGridScope: LazyGridScope) {

        // Item count is users.size, and each index reads users[index] directly.
        lazyGridScope.items(
            users.size,
            key = if (ContentListKeyLambda == null) {
                null
            } else {
                ContentListKey(
                    ContentListKeyLambda,
                    users
                )
            },
            contentType = ContentListType(
                users
            )
        ) { index: Int ->
            val uid = users[index]
            // Only a NameState.OnSuccess with a non-null name adds the overlay below; any other
            // state shows the video cell alone.
            val state = activity. liveViewModel.requestUserInfo(uid)
            // Each cell spans the full width and is at least 300dp tall.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 300.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                activity.ContentItem(
                    modifier = Modifier.fillMaxSize(),
                    conferenceId = conferenceId,
                    id = uid
                )
                (state.value as? NameState.OnSuccess)?.name?.let {
                    // The name is drawn after ContentItem, so it sits on top, inset 12dp from the
                    // bottom-end corner.
                    Text(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(end = 12.dp, bottom = 12.dp),
                        text = it,
                        color = Color.White
                    )
                }
            }
        }
    }
}
