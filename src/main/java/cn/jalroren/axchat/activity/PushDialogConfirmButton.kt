/*
 * Renders the push dialog's confirm button. A click runs PushDisableAction, which asks the IM
 * plugin to turn push off and, on success, updates pushEnabledText and showPushDialog.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
fun PushDialogConfirmButton(
    activity : SettingActivityKt,
    pushEnabledText: MutableState<String>,
    showPushDialog: MutableState<Boolean>
) {
    TextButton(
        onClick = PushDisableAction(activity,pushEnabledText,showPushDialog),
        content = ComposableSingletonsSettingActivityKt.lambda_4
    )

}
