/*
 * Renders the footer row of a lazy list, showing the R.string.in_end text in gray at 40% alpha,
 * centered in a full-width row between 40 and 80 dp tall. The class is itself a composable lambda
 * over LazyItemScope, so an instance can be passed wherever lazy item content is expected. The
 * scope argument is never read.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.viewmodel.MessageViewModel

class MessageMainContentItem(
    private val conversations: List<MessageViewModel.NewConversation>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        // With an empty conversation list nothing is emitted, so no end marker appears when there
        // is nothing above it.
        if (conversations.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 40.dp, max = 80.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.in_end),
                    color = Color.Gray.copy(
                        alpha = 0.4f
                    )
                )
            }
        }
    }
}
