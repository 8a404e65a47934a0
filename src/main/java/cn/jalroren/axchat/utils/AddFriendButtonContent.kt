/*
 * Renders the send button for a friend request. Clicking it passes the current text in the shared
 * message state to onSendApply when that text is non-empty, and otherwise shows the activity's
 * empty-message string through enqueueToast. The label is grey and faded while the text is empty
 * and uses the theme's primary colour otherwise, but the button stays clickable in both cases.
 */
package cn.jalroren.axchat.utils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.toast.enqueueToast

internal class AddFriendButtonContent(
    private val onSendApply: (String) -> Unit,
    private val activity: BaseActivity,
    private val message: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(
            onClick = {
                if (message.value.isNotEmpty()) {
                    onSendApply(message.value)
                } else {
                    // The string is read through activity.getString because stringResource is
                    // composable and cannot be called from inside the click callback.
                    activity.getString(
                        R.string.apply_message_is_empty
                    ).enqueueToast()
                }
            },
            content = {
                Text(
                    text = stringResource(R.string.send),
                    color = if (message.value
                            .isEmpty()
                    ) Color.Gray.copy(0.4f) else MaterialTheme.colors.primary,
                )
            }
        )
    }
}
