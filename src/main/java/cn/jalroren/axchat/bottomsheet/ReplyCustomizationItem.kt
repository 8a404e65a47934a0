/*
 * Renders the customization row: a 1dp separator in the common background colour, above an Item
 * labelled with the customization string whose tap calls onShowEditDialog.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R

class ReplyCustomizationItem(
    private val onShowEditDialog: () -> Unit
) {

    /**
     * Takes a LazyItemScope, so it must be called from inside a lazy list item.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Spacer(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(colorResource(id = R.color.common_bg_color))
        )
        // Unlike the coming-up row, this ignores any value Item passes to block and only opens the
        // edit dialog.
        Item(
            isTableDevice = false, text = stringResource(id = R.string.customization), block = {
                onShowEditDialog()
            })
    }
}
