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
    // A click hides the dialog and calls agreePrivacyPolicy through AgreePrivacyAndDismiss.
    TextButton(
        onClick = AgreePrivacyAndDismiss(splash, showDoubleExitDialog),
    ) {
        Text(stringResource(R.string.exit_app))
    }
}
