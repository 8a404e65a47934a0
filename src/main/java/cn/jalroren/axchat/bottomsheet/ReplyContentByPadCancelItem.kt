/*
 * Renders the cancel row of the pad reply list, showing the localized cancel label and passing the
 * pad flag true to Item.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.UiComposable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

class ReplyContentByPadCancelItem(
    private val onClose: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    @UiComposable
    override fun invoke(itemScope: LazyItemScope) {
        val text: String = stringResource(R.string.cancel)
        // Keyed on onClose, so the wrapper is rebuilt only when the callback instance changes.
        val onClick = remember(onClose) { OnCloseLambda(onClose) }
        Item(true, text, block = onClick)
    }
}
