/*
 * Renders the dialog's single confirm text button. Tapping it finishes the given activity through
 * FinishOnClick.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun DialogButtonContent(activity: UserInfoActivityKt) {
    TextButton(onClick = FinishOnClick(activity)) {
        Text(text = "好的")
    }
}
