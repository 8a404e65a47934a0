/*
 * Remembers a Boolean state that starts as false, so the same flag survives recompositions of the
 * calling composable.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun UIClearCacheDialogState(): MutableState<Boolean> {
    return remember {
        mutableStateOf(false)
    }
}
