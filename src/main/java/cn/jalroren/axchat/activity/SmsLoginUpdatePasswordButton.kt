/*
 * Composable text button whose click runs SmsLoginGoToUpdatePassword, opening the password-change
 * web page in a web view.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

class SmsLoginUpdatePasswordButton(private val activity: SmsLoginActivity) {
    @Composable
    fun Content() {
        TextButton(onClick = SmsLoginGoToUpdatePassword(activity)) {}
    }
}
