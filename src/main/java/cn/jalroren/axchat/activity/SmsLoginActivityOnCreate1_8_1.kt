/*
 * Renders a Compose alert dialog whose title is read from showModifyDialogText, so the shown text
 * follows that state on recomposition. The confirm and cancel buttons and an outside dismiss each
 * lead to their own callback object built from the constructor's state or activity.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SmsLoginActivityOnCreate1_8_1(
    private val showModifyPwdDialog: MutableState<Boolean>,
    private val activity: SmsLoginActivity,
    private val showModifyDialogText: MutableState<String>,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Dismissing from outside uses SmsLoginDismissModifyPwdDialogFromDialog, a different class
        // from the cancel button's SmsLoginDismissModifyPwdDialog, though both get the same
        // showModifyPwdDialog. Each confirm click builds a new SmsLoginGoToUpdatePassword and
        // invokes it at once, so nothing is kept between clicks.
        AlertDialog(onDismissRequest = SmsLoginDismissModifyPwdDialogFromDialog(showModifyPwdDialog), confirmButton = {
            Button(onClick = {
                SmsLoginGoToUpdatePassword(activity)()
            }) { Text("确定") }
        }, dismissButton = {
            TextButton(onClick = SmsLoginDismissModifyPwdDialog(showModifyPwdDialog)) {
                Text(
                    "取消"
                )
            }
        }, title = {
            Text(showModifyDialogText.value)
        })
    }
}
