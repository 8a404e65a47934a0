/*
 * Returns a lambda that only forwards to onClose, so each call of the result runs onClose once.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi

@OptIn(ExperimentalMaterialApi::class)
@ExperimentalComposeUiApi
@Composable
internal fun ReplyContentByPadClose(onClose: () -> Unit): () -> Unit {
    return {
        onClose()
    }
}
