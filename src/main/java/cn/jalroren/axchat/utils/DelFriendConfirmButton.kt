/*
 * Confirm button for the delete-friend dialog that calls onDelFriend on each click and uses
 * delFriendButtonLabel as its content.
 */
package cn.jalroren.axchat.utils

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

internal class DelFriendConfirmButton(private val onDelFriend: () -> Unit) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TextButton(
            onClick = {
                onDelFriend()
            },
            content = delFriendButtonLabel
        )
    }

}
