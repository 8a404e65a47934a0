/*
 * Supplies composable content, taking an AnimatedVisibilityScope, that shows an alert dialog whose
 * body text comes from tip and whose confirm text dismisses the given conversation through
 * MessageViewModel. The shared showTipDialog state is set to false both on a dismiss request and
 * after confirming, so both ways out of the dialog end with the flag cleared.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.viewmodel.MessageViewModel
import torrirex.ConversationInfo

private class AlertDialogLambda(
    private val showTipDialog: MutableState<Boolean>,
    private val messageViewModel: MessageViewModel,
    private val item: ConversationInfo,
    private val tip: MutableState<String>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Keyed on the state object so the same dismiss lambda is reused across recompositions; it
        // only clears the flag and leaves the conversation alone.
        val lamSDR = remember(showTipDialog) { { showTipDialog.value = false } }
        // The confirm text has its own interaction source and no indication, so taps show no
        // ripple; dismissConversation runs before the flag is cleared.
        AlertDialog(onDismissRequest = lamSDR, confirmButton = {
            val source = remember { MutableInteractionSource() }
            Text(
                text = stringResource(id = R.string.sure),
                modifier = Modifier
                    .padding(12.dp)
                    .clickable(
                        interactionSource = source,
                        indication = null,
                        onClick = {
                            messageViewModel.dismissConversation(item)
                            showTipDialog.value = false
                        }),
            )
        }, text = {
            Text(
                text = tip.value,
                fontSize = 16.sp
            )
        })
    }
}
