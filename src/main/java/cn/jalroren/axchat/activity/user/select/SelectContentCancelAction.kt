/*
 * Renders the dialog's cancel option as tappable text. The tap only sets the shared flag to false,
 * so the dialog closes and the selection stays as it was. The caller reads the same MutableState
 * to decide whether the dialog is shown.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import torrirex.primaryColor

internal class SelectContentCancelAction(
    private val showRemoveAllDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        val cancel = stringResource(R.string.cancel)
        // Remembered so the same interaction source survives recomposition; passing null
        // indication means the tap shows no ripple.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        Text(text = cancel,
            modifier = Modifier
                .padding(12.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    showRemoveAllDialog.value = false
                },
            color = primaryColor)
    }
}
