/*
 * Composable back button for the chat screen's top bar. It is a 38 dp icon button showing the
 * auto-mirrored back arrow, and its click finishes the activity through
 * ChatActivityNewFinishAction.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 顶部返回按钮
class ChatActivityNewBackButton(
    private val activity: ChatActivityNew
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new click action is built on each recomposition. The arrow has no content description
        // and flips itself in right-to-left layouts.
        IconButton(
            onClick = ChatActivityNewFinishAction(activity),
            modifier = Modifier.size(38.dp),
            content = {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        )
    }
}
