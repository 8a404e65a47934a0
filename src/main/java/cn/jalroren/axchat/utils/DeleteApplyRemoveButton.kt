/*
 * Text button whose click removes composeView from view, so the Compose content it hosts leaves
 * the screen.
 */
package cn.jalroren.axchat.utils

import android.view.ViewGroup

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

@Composable
internal fun DeleteApplyRemoveButton(view: ViewGroup, composeView: ComposeView) {
    TextButton(onClick = { view.removeView(composeView) }) { DeleteApplyRemoveLabel() }
}
