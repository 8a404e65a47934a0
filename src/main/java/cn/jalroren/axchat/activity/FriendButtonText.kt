/*
 * Composable content for a row-based button: an add icon tinted with primaryColor, followed by
 * small text whose label depends on the friend state.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.viewmodel.UserInfoViewModel
import torrirex.primaryColor

class FriendButtonText(
    private val friendState: UserInfoViewModel.FriendState
) {

    /**
     * Declared as a RowScope extension operator, so callers invoke the instance inside a Row's
     * content lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        // The same add icon is drawn in every state; only the text beside it changes.
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = primaryColor
        )
        Text(
            text = when (friendState) {
                // Initial and failure states show an empty label, so only the icon is visible.
                // Because this `when` is an expression with no else branch, adding a FriendState
                // subtype stops compilation here until it gets a label.
                UserInfoViewModel.FriendState.FriendInit -> ""
                UserInfoViewModel.FriendState.FriendLoading -> stringResource(R.string.loading)
                is UserInfoViewModel.FriendState.FriendFailure -> ""
                UserInfoViewModel.FriendState.IsFriend -> stringResource(R.string.delete_friend)
                UserInfoViewModel.FriendState.IsNotFriend -> stringResource(R.string.add_friend)
                UserInfoViewModel.FriendState.ApplySent -> stringResource(R.string.waiting_agree)
            }, fontSize = 12.sp
        )
    }
}
