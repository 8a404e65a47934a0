/*
 * Shows a merging-update message with a spinning progress indicator below it, stacked in a column.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

/**
 * ComposableSingletons$SettingActivityKtKt.lambda-13: merging update progress.
 */
internal object ComposableSingletonsSettingActivityKtKt5 {
    @Composable
    fun invoke() {
        // Top arrangement keeps the children at the column's top, and Start alignment puts them at
        // the leading edge, which is the right edge in right-to-left layouts.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Listed first so the message sits above the indicator.
            Text(stringResource(R.string.merging_update))
            // No progress value is passed, so the indicator is indeterminate and keeps spinning.
            // Its color paints the moving arc and its backgroundColor paints the track.
            CircularProgressIndicator(
                Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.common_bg),
                backgroundColor = colorResource(id = R.color.common_bg_color)
            )
        }
    }
}
