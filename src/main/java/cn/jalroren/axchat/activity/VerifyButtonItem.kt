/*
 * Draws the full-width verify button row of the SMS login list. The button takes the primary theme
 * color with white content, and its click goes to a VerifyClickHandler that shares the save-phone,
 * mobile and code states with the other rows. That handler reads those states when the button is
 * pressed, so it submits whatever the user has entered by then.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class VerifyButtonItem(
    private val activity: SmsLoginActivity,
    private val savePhoneState: MutableState<Boolean>,
    private val mobileState: MutableState<String>,
    private val codeState: MutableState<String>,
) {

    @Composable
    fun LazyItemScope.invoke() {
        // The row is at least 40dp tall and inset 28dp on each side, so the button spans the
        // screen width minus 56dp.
        val modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 40.dp)
            .padding(horizontal = 28.dp)
        Row(
            modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The fixed 40dp height matches the row's minimum height, so the button fills the row
            // vertically.
            val modifier1 = Modifier
                .fillMaxWidth()
                .height(40.dp)
            val colors = ButtonDefaults.textButtonColors(
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = Color.White,
            )
            // The handler is not remembered, so each recomposition builds a new one. This is
            // harmless because it reads the states only when clicked.
            TextButton(
                onClick = VerifyClickHandler(activity, savePhoneState, mobileState, codeState),
                modifier = modifier1,
                colors = colors,
                content = ComposableSingletonsSmsLoginActivityKt3.lambda11,
            )
        }
    }
}
