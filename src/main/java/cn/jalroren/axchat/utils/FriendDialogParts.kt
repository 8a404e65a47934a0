package cn.jalroren.axchat.utils

import android.view.ViewGroup
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity

/*
 * The small pieces of FriendDialog's three dialogs that their contents name:
 * the button labels, the add dialog's cancel button and the delete dialog's content.
 */

/** The delete-friend dialog's confirm label. */
internal val delFriendButtonLabel: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.confirm)) }

/** The delete-friend dialog's dismiss label. */
@Composable
internal fun DelFriendDeleteLabel() = Text(text = stringResource(R.string.cancel))

/** The delete-apply dialog's confirm label. */
@Composable
internal fun DeleteApplyConfirmLabel() = Text(text = stringResource(R.string.confirm))

/** The delete-apply dialog's dismiss label. */
@Composable
internal fun DeleteApplyRemoveLabel() = Text(text = stringResource(R.string.cancel))

/** The add-friend dialog's cancel button: takes the dialog's view off the screen. */
internal class AddFriendCancelButton(
    private val parent: ViewGroup,
    private val composeView: ComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(onClick = DelFriendCancelAction(parent, composeView)) {
            Text(text = stringResource(R.string.cancel))
        }
    }
}

/** The delete-friend dialog as ComposeView content. */
internal class DelFriendDialogContent(
    private val activity: BaseActivity,
    private val onDelFriend: () -> Unit,
    private val view: ViewGroup,
    private val composeView: ComposeView,
    private val title: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = DelFriendThemedContent(activity, onDelFriend, view, composeView, title)
}
