/*
 * Renders the LogServer title at 16 sp from a literal string rather than a string resource.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal val logServerTitle: @Composable () -> Unit = {
    Text(text = "LogServer", fontSize = 16.sp)
}
