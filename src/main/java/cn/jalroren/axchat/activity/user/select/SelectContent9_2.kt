/*
 * Draws a red confirm label for the tip dialog. Tapping it hides the tip, sets isTipShown to true
 * and asks the view model to close the department selection tip. SelectContent9_3_2 runs the same
 * three steps, so keep the two in step.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R

@Composable
internal fun SelectContent9_2(
    selectUserViewModel: SelectUserViewModel,
    showTip: MutableState<Boolean>,
    isTipShown: MutableState<Boolean>
) {
    // The MutableInteractionSource is remembered so it survives recomposition, and indication =
    // null shows no ripple on tap.
    Text(
        text = stringResource(R.string.sure),
        color = Color.Red,
        modifier = Modifier
            .padding(12.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    showTip.value = false
                    isTipShown.value = true
                    selectUserViewModel.closeSelectDepartmentTip()
                }
            )
    )
}
