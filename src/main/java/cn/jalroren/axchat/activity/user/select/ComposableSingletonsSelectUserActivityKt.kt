/*
 * Defines a blocking "syncing" progress dialog as two composable lambdas, built once inside an
 * object so recomposition reuses the same instances. lambda_1 draws the dialog body. lambda_2
 * places that body inside a Compose Dialog.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import torrirex.ThemeColors

/**
 * ComposableSingletons for dialog
 */
internal object ComposableSingletonsSelectUserActivityKt {
    /**
     * Outer column gives the dialog a white card with 8dp rounded corners and shrinks to fit its
     * content.
     */
    val lambda_1: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .background(Color.White, RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Inner padding keeps the progress bar and label away from the rounded card edges.
            Column(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // No progress value is passed, so the bar runs indeterminate for as long as the
                // dialog stays shown.
                LinearProgressIndicator(color = ThemeColors.primaryColor)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = "人员同步中...", color = Color.Black)
            }
        }
    }

    /**
     * The empty onDismissRequest means back presses and outside taps do nothing. The dialog closes
     * only when the caller stops composing it. Its receiver type matches AnimatedVisibility
     * content.
     */
    val lambda_2: @Composable AnimatedVisibilityScope.() -> Unit = {
        Dialog(
            onDismissRequest = {},
            content = lambda_1
        )
    }
}
