/*
 * Text button that calls onDeleteApply on each click, labelled by DeleteApplyConfirmLabel.
 */
package cn.jalroren.axchat.utils

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun DeleteApplyConfirmButton(onDeleteApply: () -> Unit) {
    TextButton(onClick = { onDeleteApply() }) { DeleteApplyConfirmLabel() }
}
