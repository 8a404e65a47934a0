/*
 * Updates a TextView to show a message's read status, choosing both its label and its color from
 * the ReadStatus given at construction. The label is passed to messagePreviewsWriteText along with
 * the text state. The view's text is then taken from messagePreviewsReadText on that same state,
 * and the color resource is resolved through ResourcesCompat with no theme.
 */
package cn.jalroren.axchat.components.remember

import android.content.Context
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.core.content.res.ResourcesCompat
import cn.jalroren.axchat.R
import cn.jalroren.axchat.viewmodel.MessageViewModel

class MessagePreviewStatusBinder(
    private val readStatus: MessageViewModel.ReadStatus,
    private val context: Context,
    private val text: MutableState<String>
) : (TextView) -> Unit {

    override fun invoke(it: TextView) {
        messagePreviewsWriteText(
            text,
            when (readStatus) {
                is MessageViewModel.ReadStatus.ReadStatusRead -> {
                    context.getString(R.string.read_by_other)
                }

                is MessageViewModel.ReadStatus.ReadStatusUnread -> {
                    context.getString(R.string.unread_by_other)
                }

                else -> {
                    ""
                }
            }
        )
        // Statuses other than read or unread get the same black_30 color as read, paired with the
        // empty label chosen above.
        val color = when (readStatus) {
            is MessageViewModel.ReadStatus.ReadStatusRead -> R.color.black_30
            is MessageViewModel.ReadStatus.ReadStatusUnread -> R.color.common_text_blue1_color
            else -> R.color.black_30
        }
        it.text = messagePreviewsReadText(text)
        it.setTextColor(
            ResourcesCompat.getColor(
                context.resources,
                color,
                null
            )
        )
    }
}
