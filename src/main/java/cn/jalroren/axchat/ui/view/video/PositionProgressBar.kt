/*
 * Draws the playback position as a thin, rounded bar in the app's primary color that spans the
 * row's width, with 12 dp insets at the sides and bottom.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import torrirex.primaryColor

@Composable
fun AnimatedVisibilityScope.PositionProgressBar(positionUpdated: State<Float>) {
    // Padding comes before height, so the 2 dp height applies to the bar inside the insets: the
    // slot is 14 dp tall, with the bar at its top edge.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Passing progress as a lambda lets the indicator read positionUpdated while drawing, so
        // position updates redraw the bar without recomposing this Row; values are fractions, e.g.
        // 0.25f fills a quarter.
        LinearProgressIndicator(
            { positionUpdated.value },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp)
                .height(2.dp)
                .weight(1f),
            color = primaryColor,
            strokeCap = StrokeCap.Round
        )
    }
}
