/*
 * Returns a lambda that passes its String argument unchanged to onSend, so calling the result is
 * the same as calling onSend.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi

@OptIn(ExperimentalMaterialApi::class)
@ExperimentalComposeUiApi
@Composable
internal fun ReplyContentByPadSend(onSend: (String) -> Unit): (String) -> Unit {
    return {
        onSend(it)
    }
}
