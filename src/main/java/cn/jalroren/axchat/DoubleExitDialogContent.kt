/*
 * Shows the exit alert, whose only button finishes the splash activity, while a dismiss request
 * just hides the dialog through the shared flag.
 */
package cn.jalroren.axchat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun AnimatedVisibilityScope.DoubleExitDialogContent(
    showDoubleExitDialog: MutableState<Boolean>,
    splash: SplashActivityNew
) {
    // remember keeps one callback instance across recompositions; the confirm slot and text are
    // empty, so the exit button is the only content.
    AlertDialog(
        onDismissRequest = remember { DismissDoubleThouchExitDialog(showDoubleExitDialog) },
        confirmButton = { },
        dismissButton = { DoubleExitDialogTextButton(splash, showDoubleExitDialog) },
        text = {},
    )
}
