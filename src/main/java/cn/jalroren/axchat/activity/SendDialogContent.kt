/*
 * Draws the send confirmation dialog body as a white rounded card with the send-success text above
 * a right-aligned pair of cancel and OK buttons. Each button builds a new action object bound to
 * the activity and runs it at once.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import cn.jalroren.axchat.R

// Body of the "send success" dialog: a message and two action buttons.
internal class SendDialogContent(private val activity: FileShareReceiverActivity) {
    @Composable
    operator fun invoke() {
        // The card takes 80% of the available width and at least 80dp of height. Clipping comes
        // before the background so the white fill stays inside the 8dp rounded corners, and
        // padding applied last insets the content.
        Column(
            modifier =
                Modifier.fillMaxWidth(0.8f)
                    .heightIn(min = 80.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = Color.White)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(R.string.send_success))
            Spacer(modifier = Modifier.heightIn(min = 12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel runs MoveTaskToBackAction with the activity and does not change any
                // dialog state here.
                TextButton(
                    onClick = { MoveTaskToBackAction(activity)() },
                    shape = RoundedCornerShape(4.dp)
                ) {
                    Text(text = stringResource(android.R.string.cancel))
                }
                // OK runs OpenMainAction with the activity, and a new action object is created on
                // each click.
                TextButton(
                    onClick = { OpenMainAction(activity)() },
                    shape = RoundedCornerShape(4.dp)
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }

}
