/*
 * Draws a cancel label in primaryColor that closes the dialog on tap. Unlike the confirm label in
 * SelectContent8_2, it leaves every selection as it was.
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

@Composable
internal fun SelectContent8_3(
    showExistDialog: MutableState<Boolean>
) {
    Text(
        text = stringResource(R.string.cancel),
        color = primaryColor,
        modifier = Modifier
            .padding(12.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Only the flag changes, so the user returns to the picker with the same users
                // still selected.
                showExistDialog.value = false
            }
    )
}
