/*
 * Closes the delete-friend dialog by detaching its ComposeView from the parent view group.
 */
package cn.jalroren.axchat.utils

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

internal class DelFriendCancelAction(private val parent: ViewGroup, private val composeView: ComposeView) : () -> Unit {

    override fun invoke() {
        parent.removeView(composeView)
    }

}
