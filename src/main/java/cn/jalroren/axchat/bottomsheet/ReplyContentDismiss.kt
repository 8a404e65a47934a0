/*
 * Returns a lambda that only calls dismiss, so each call of the result triggers one dismiss call.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi

@OptIn(ExperimentalMaterialApi::class)
@ExperimentalComposeUiApi
@Composable
internal fun ReplyContentDismiss(
    dismiss: () -> Unit
): () -> Unit {
    return {
        dismiss()
    }
}
