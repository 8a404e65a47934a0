/*
 * Fills the pad reply list with six rows in fixed order: a blank row, three rows built with
 * onSend, a customization row given onShowEditDialog, and a cancel row given onClose.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.foundation.lazy.LazyListScope

class ReplyContentByPadLazyColumn(
    private val onSend: (String) -> Unit,
    private val onShowEditDialog: () -> Unit,
    private val onClose: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Blank text with an empty click block, so tapping this leading row does nothing.
        lazyListScope.item { Item(isTableDevice = true, text = " ") {} }
        lazyListScope.item { ComingUpItem(onSend)(this) }
        lazyListScope.item { CopyThatItem(onSend)(this) }
        lazyListScope.item { OkItem(onSend)(this) }
        lazyListScope.item { CustomizationItem(onShowEditDialog)(this) }
        lazyListScope.item { ReplyContentByPadCancelItem(onClose)(this) }
    }
}
