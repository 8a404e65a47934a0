/*
 * Shows a modal notice inside FileShareReceiverActivity that sharing is disabled. The notice is
 * the text of a string resource, followed by one button that closes the activity.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import cn.jalroren.axchat.R

/**
 * 禁止分享时的提示弹窗。
 */
internal class ShareDisabledDialog(private val activity: FileShareReceiverActivity) {
    @androidx.compose.runtime.Composable
    fun Content(
        @Suppress("UNUSED_PARAMETER") scope: androidx.compose.animation.AnimatedVisibilityScope
    ) {
        // The empty handler ignores dismiss requests, so tapping outside or pressing back leaves
        // the dialog open.
        Dialog(onDismissRequest = {}) {
            // The card takes 80% of the width and is at least 80dp high. Clip comes before
            // background so the white fill follows the rounded corners, and padding comes last so
            // it insets only the content.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.80f)
                    .heightIn(min = 80.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.secret_mod_share_disabled),
                    fontSize = 14.sp
                )
                // The full-width row with End arrangement pushes the single button to the right
                // edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Finishing the activity is the dialog's only exit and also ends the share
                    // screen.
                    TextButton(
                        shape = RoundedCornerShape(4.dp),
                        onClick = { activity.finish() }
                    ) {
                        Text(
                            text = "确定",
                            fontSize = 13.sp,
                            color = Color.Black
                        )
                    }
                }
            }
        }
    }
}
