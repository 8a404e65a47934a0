/*
 * Hides the software keyboard, doing nothing when the controller is null.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.ui.platform.SoftwareKeyboardController

internal fun hideSoftwareKeyboard(imeManager: SoftwareKeyboardController?) {
    imeManager?.hide()
}
