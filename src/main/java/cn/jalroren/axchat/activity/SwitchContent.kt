/*
 * Draws a switch whose checked track uses primaryColor. A change reports the negation of the value
 * the switch was built with and ignores the argument Switch passes.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import torrirex.primaryColor

internal class SwitchContent(
    private val value: Boolean,
    private val onCheckChanged: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Switch(
            checked = value,
            onCheckedChange = { onCheckChanged(!value) },
            colors = SwitchDefaults.colors(checkedTrackColor = primaryColor)
        )
    }
}
