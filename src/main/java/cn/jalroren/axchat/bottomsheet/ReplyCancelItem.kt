/*
 * Renders the cancel row: an 8dp separator in the common background colour, above an Item labelled
 * with the cancel string whose tap calls onClose.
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

class ReplyCancelItem(
    private val onClose: () -> Unit
) {

    /**
     * Takes a LazyItemScope, so it must be called from inside a lazy list item.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // This gap is 8dp, taller than the 1dp separators on the other reply rows.
        Spacer(
            Modifier
                .height(8.dp)
                .fillMaxWidth()
                .background(colorResource(id = R.color.common_bg_color))
        )
        // isTableDevice is fixed to false, so this row ignores the device check.
        Item(
            isTableDevice = false, text = stringResource(id = R.string.cancel), block = {
                onClose()
            })
    }
}
