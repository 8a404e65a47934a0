/*
 * Shows fixed, non-localized hint text prompting for the LogServer WebSocket address.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal val logServerHint: @Composable () -> Unit = {
    Text(text = "请输入LogServer的WebSocket地址,例:ws://localhost:1234/ws")
}
