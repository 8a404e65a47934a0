/*
 * Draws the pad reply menu as a white rounded card holding a lazy list; the three callbacks are
 * handed unchanged to ReplyContentByPadLazyColumn, which builds the rows.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class ReplyContentByPadColumn(
    private val onSend: (String) -> Unit,
    private val onShowEditDialog: () -> Unit,
    private val onClose: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    @UiComposable
    override fun invoke() {
        // Width stays between 200 and 220 dp, and the background comes after that constraint, so
        // the white card and its 12 dp corners match the constrained size.
        val modifier: Modifier = Modifier
            .wrapContentSize()
            .widthIn(200.dp, 220.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
        Column(modifier) {
            // Remembered on all three callbacks, so LazyColumn gets the same content instance
            // across recompositions until any callback changes.
            val content = remember(onSend, onShowEditDialog, onClose) {
                ReplyContentByPadLazyColumn(onSend, onShowEditDialog, onClose)
            }
            LazyColumn(Modifier.wrapContentWidth(), content = content)
        }
    }
}
