/*
 * Exit button for the dialog: a click clears the shared dialog flag and then calls finish() on the
 * splash activity, with its label taken from a string resource.
 */
package cn.jalroren.axchat

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

@Composable
fun DoubleExitDialogTextButton(
    splash: SplashActivityNew,
    showDoubleExitDialog: MutableState<Boolean>
) {
    // A click hides the dialog and exits the app.
    TextButton(
        onClick = {
            showDoubleExitDialog.value = false
            splash.finish()
        },
    ) {
        Text(stringResource(R.string.exit_app))
    }
}
