/*
 * Builds LiveActivity's top bar as a callable composable that receives a RowScope but lays out its
 * own full-size Row. Tapping the red button calls finish on the activity, which is the only way
 * out this bar offers.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class LiveActivityTopBarContent(
    private val activity: LiveActivity,
) {

    // Top app bar content: title in the middle, exit button on the right
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This empty 40dp box balances the button, so SpaceBetween places the title near the
            // middle; it is exactly centred only when the button is also about 40dp wide.
            Box(modifier = Modifier.width(40.dp))
            // The activity title is a CharSequence, so toString turns it into the String that Text
            // takes.
            Text(text = activity.title.toString(), color = Color.White)
            TextButton(
                onClick = {
                    activity.finish()
                },
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.textButtonColors(
                    backgroundColor = Color.Red,
                    contentColor = Color.White
                )
            ) {
                // The button label is fixed in code rather than read from string resources.
                Text(text = "退出会议", color = Color.White)
            }

        }
    }
}
