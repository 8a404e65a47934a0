/*
 * Wraps the send dialog body in a Compose Dialog and draws it through SendDialogContent bound to
 * the same activity.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

internal class AnimatedDialogContent(private val activity: FileShareReceiverActivity) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The dismiss request callback is empty, so back presses and outside taps do not close
        // this dialog.
        Dialog(onDismissRequest = {}) {
            SendDialogContent(activity)()
        }
    }

}
