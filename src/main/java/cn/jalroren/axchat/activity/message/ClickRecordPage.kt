/*
 * Composable page that draws the activity's ClickRecord content over all available space, with
 * ChatActivityNew as the receiver through the with block.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ClickRecordPage(
    private val chatActivity: ChatActivityNew,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(chatActivity) {
            ClickRecord(Modifier.fillMaxSize())
        }
    }
}
